/*
 * Builds a 2x2 field with one being for each of players A, B and C, moves A and B onto C's point
 * after B gives A energy, and checks that each attacks the expected victim.
 */
package quametix.beings.trex;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import quametix.bi.Being;
import quametix.bi.Event;
import quametix.bi.EventKind;
import quametix.bi.Game;
import quametix.bi.Location;

public class AttackTest {

	@Test
	public void strongBeingAttacksAnotherPlayersButLeavesTheBosssAlone() {
		// Rows are scanned top down, so A gets id 1 at (0,0), B id 2 at (1,0) and C id 3 at (1,1).
		Game g = new Game(Arrays.asList("AB", ".C"));
		g.start(10);
		Being a = g.beings().get(0), b = g.beings().get(1), c = g.beings().get(2);
		g.turn();
		// A (the boss's player) and B between 0.6*M and 0.8*M, both on C's point
		g.apply(b, new Event(EventKind.ACTION_GIVE, g.getId(a), 1.2f));
		Location cs = g.getPointInfo(c).getLocation();
		g.apply(a, new Event(EventKind.ACTION_MOVE_TO, cs));
		g.apply(b, new Event(EventKind.ACTION_MOVE_TO, cs));
		Event byA = g.act(a), byB = g.act(b);
		assertEquals(EventKind.ACTION_ATTACK, byA.kind());
		assertEquals(g.getId(b), byA.param());
		assertEquals(EventKind.ACTION_ATTACK, byB.kind());
		assertEquals(g.getId(c), byB.param());
	}
}
