// Stand-in for the game engine's API (not part of this project): only the members the T-REX calls.
package quametix.bi;

public class UserGameInfo {
	public final String kind;
	public final int maxTurns;

	public UserGameInfo(String kind, int maxTurns) {
		this.kind = kind;
		this.maxTurns = maxTurns;
	}
}
