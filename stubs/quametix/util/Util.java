// Stand-in for the game engine's utilities (not part of this project): only the members the T-REX calls.
package quametix.util;

import java.util.Random;

public class Util {
	private static final Random random = new Random();

	/** A random int in [0, n). */
	public static int rnd(int n) {
		return random.nextInt(n);
	}

	public static void log(String text) {
		System.out.println(text);
	}
}
