// Stand-in for the game engine's API (not part of this project): only the members the T-REX calls.
package quametix.bi;

public class Constants {
	private static int width, height;

	/** Set by the engine before the first being is made. */
	public static void setSize(int w, int h) {
		width = w;
		height = h;
	}

	public static int getWidth() {
		return width;
	}

	public static int getHeight() {
		return height;
	}
}
