// Stand-in for the game engine's API (not part of this project): only the members the T-REX calls.
package quametix.bi;

public interface PointInfo {
	Location getLocation();
	float getGrowthRate(Being me);
	/** The energy lying on the point. */
	float getCount(Being me);
	/**
	 * The ids of the beings on the point, the asking one included: written into buffer when they
	 * fit (null after the last), else into a new array of their number.
	 */
	Integer[] getEntities(Being me, Integer[] buffer);
}
