package quametix.beings.trex;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import quametix.bi.Game;
import quametix.bi.Location;

public class ExploringTurnTest {

	@Test
	public void childrenClaimTheGoldenAndTheRegularSourceNextToThem() {
		// A's child is born next to the golden source, B's child next to the regular one.
		Game g = new Game(Arrays.asList("*A.", "...", ".B+"));
		g.start(10);
		Location golden = new Location(0, 0), regular = new Location(2, 2);
		for (int t = 0; t < 3; t++)
			g.turn();
		assertTrue(FieldData.containsRegular(regular));
		assertEquals(regular, g.getPointInfo(g.beings().get(2)).getLocation());
		for (int t = 3; t < 6; t++)
			g.turn();
		assertTrue(FieldData.containsGolden(golden));
		assertEquals(golden, g.getPointInfo(g.beings().get(3)).getLocation());
	}
}
