/*
 * Tests FieldData's source bookkeeping on a 1x1 Game made once before the tests. FieldData's state
 * outlives each test, so tests read a count first or use coordinates far from one another.
 */
package quametix.beings.trex;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import quametix.bi.Game;
import quametix.bi.Location;

public class FieldDataTest {
	static Game game;

	/** A 1 x 1 field, set before FieldData loads: it has no targets. */
	@BeforeClass
	public static void field() {
		game = new Game(Arrays.asList("."));
	}

	@Test
	public void sourcesAreWeightedGoldenFiveRegularOne() {
		// Other tests add sources too. The same golden point added twice is expected to count
		// once: 5+5+1+1=12.
		int before = FieldData.getSourceNumber();
		FieldData.addGolden(new Location(10, 0));
		FieldData.addGolden(new Location(11, 0));
		FieldData.addGolden(new Location(11, 0));
		FieldData.addRegular(new Location(10, 1));
		FieldData.addRegular(new Location(11, 1));
		assertEquals(before + 12, FieldData.getSourceNumber());
	}

	@Test
	public void removedGoldenBecomesExGoldenAndVisited() {
		Location loc = new Location(20, 0);
		// Removing a point that was never golden is expected not to make it ex-golden.
		FieldData.removeGolden(loc);
		assertFalse(FieldData.containsExGolden(loc));
		FieldData.addGolden(loc);
		FieldData.removeGolden(loc);
		assertFalse(FieldData.containsGolden(loc));
		assertTrue(FieldData.containsExGolden(loc));
		assertTrue(FieldData.containsVisited(loc));
	}

	@Test
	public void closestGoldenOrExGoldenWithinItsBound() {
		// far from the other tests' sources
		Location from = new Location(-5000, -5000);
		Location exAtBound = new Location(-5000, -4000), goldenAtBound = new Location(-4000, -5000);
		FieldData.addGolden(exAtBound);
		FieldData.removeGolden(exAtBound);
		// Both candidates lie 1000 away; the ex-golden one is expected beyond its bound, the
		// golden one within its own.
		assertNull(FieldData.getClosestGoldenOrExGolden(game, from));
		FieldData.addGolden(goldenAtBound);
		assertSame(goldenAtBound, FieldData.getClosestGoldenOrExGolden(game, from));
		// at the same distance a golden one wins over an ex-golden one
		Location ex = new Location(-5000, -4995), golden = new Location(-4997, -4996);
		FieldData.addGolden(ex);
		FieldData.removeGolden(ex);
		FieldData.addGolden(golden);
		// Both lie at distance 5 (3 and 4 for the golden one), so only the tie rule decides.
		assertSame(golden, FieldData.getClosestGoldenOrExGolden(game, from));
	}

	@Test
	public void withNoTargetsLeftAnyCellOfTheBoardIsTheTarget() {
		assertEquals(new Location(0, 0), FieldData.getTarget());
	}
}
