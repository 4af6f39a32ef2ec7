package quametix.beings.trex;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import quametix.bi.Being;
import quametix.bi.Game;

public class HomeTurnTest {

	@Test
	public void startPointTurnsGoldenThenLoneBeingEatsUntilItIsBorn() {
		Game g = new Game(Arrays.asList("A"));
		g.start(10);
		Being a = g.beings().get(0);
		// its id buffer has grown, as on a point with three beings: alone, it still registers first
		((Deluni) a).others = new Integer[3];
		float cost = (float) Math.sqrt(6) * 0.001f;
		g.turn();
		assertTrue(FieldData.containsGolden(g.getPointInfo(a).getLocation()));
		assertEquals(3f + 0.6f - cost, g.getEnergy(a), 1e-4f);
		for (int t = 1; t < 4; t++)
			g.turn();
		assertEquals(3f + 4 * (0.6f - cost), g.getEnergy(a), 1e-4f);
		assertEquals(1, g.beings().size());
		g.turn();
		assertEquals(2, g.beings().size());
	}
}
