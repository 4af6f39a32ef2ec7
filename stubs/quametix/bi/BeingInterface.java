// Stand-in for the game engine's API (not part of this project): only the members the T-REX calls.
package quametix.bi;

public interface BeingInterface {
	PointInfo getPointInfo(Being me);
	PointInfo[] getNeighbourInfo(Being me);
	float getEnergy(Being me);
	int getTurnsCount();
	float distance(Location a, Location b);
	/** The next point one step toward where, or the being's own point when where is null. */
	Location stepToward(Being me, Location where);
	/** The owner object of the being with that id, or null when there is none. */
	Object getOwner(Being me, Integer id);
	Integer getId(Being me);
	void log(Being me, String text);
}
