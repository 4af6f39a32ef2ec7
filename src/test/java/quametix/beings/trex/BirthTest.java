/*
 * Runs a one-row field with a single being for five turns and checks the birth count and second
 * claim kept at its start point.
 */
package quametix.beings.trex;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import quametix.bi.Game;
import quametix.bi.Location;

public class BirthTest {

	@Test
	public void bornBeingCountsItselfAndChildRegistersAsSecond() {
		Game g = new Game(Arrays.asList("A.."));
		g.start(10);
		Deluni a = (Deluni) g.beings().get(0);
		Location at = g.getPointInfo(a).getLocation();
		assertEquals(1, FieldData.getBorn(at));
		assertNotNull(a.target);
		for (int t = 0; t < 5; t++)
			g.turn();
		// Game.apply appends a child to the living list at its parent's point, so index 1 is the
		// first child.
		Deluni child = (Deluni) g.beings().get(1);
		assertEquals(2, FieldData.getBorn(at));
		assertSame(child.id, DeluniData.getSecond(at, 5));
	}
}
