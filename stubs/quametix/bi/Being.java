// Stand-in for the game engine's API (not part of this project): only the members the T-REX calls.
package quametix.bi;

public interface Being {
	Event makeTurn(BeingInterface bi);
	void processEvent(BeingInterface bi, Event e);
	String getName();
	void reinit(UserGameInfo gi);
	BeingParams getParams();
	String getOwnerName();
}
