/*
 * Calls DeluniData directly, with no Game, on two points. It asserts which claimer a read for a
 * given turn returns as puts and reads interleave. It also checks that an unclaimed point gives a
 * null id and -1 energies, and that swap exchanges first and second claimer together with their
 * energies.
 */
package quametix.beings.trex;

import static org.junit.Assert.*;

import org.junit.Test;

import quametix.bi.Location;

public class DeluniDataTest {

	@Test
	public void claimsAreReadAfterALaterTurnOnly() {
		Location loc = new Location(1, 1), other = new Location(2, 2);
		DeluniData.putFirst(loc, 7, 2f);
		// The first put is visible at once to a read for turn 0.
		assertEquals(Integer.valueOf(7), DeluniData.getFirst(loc, 0));
		DeluniData.putFirst(loc, 8, 3f);
		DeluniData.putSecond(loc, 9, 4f);
		// Later puts on the same point stay hidden from turn 0 reads, while a turn 1 read returns
		// them.
		assertEquals(Integer.valueOf(7), DeluniData.getFirst(loc, 0));
		assertNull(DeluniData.getSecond(loc, 0));
		assertEquals(Integer.valueOf(8), DeluniData.getFirst(loc, 1));
		assertEquals(4f, DeluniData.getSecondEnergy(loc, 1), 0f);
		// an earlier turn changes nothing
		DeluniData.putFirst(loc, 10, 5f);
		assertEquals(Integer.valueOf(8), DeluniData.getFirst(loc, 0));
		// nothing claimed
		assertNull(DeluniData.getFirst(other, 1));
		assertEquals(-1f, DeluniData.getFirstEnergy(other, 1), 0f);
		assertEquals(-1f, DeluniData.getSecondEnergy(other, 1), 0f);
		// swap exchanges the claimers of the current turn
		DeluniData.putFirst(other, 1, 1f);
		DeluniData.putSecond(other, 2, 2f);
		DeluniData.swap(other);
		assertEquals(Integer.valueOf(2), DeluniData.getFirst(other, 2));
		assertEquals(2f, DeluniData.getFirstEnergy(other, 2), 0f);
		assertEquals(Integer.valueOf(1), DeluniData.getSecond(other, 2));
		assertEquals(1f, DeluniData.getSecondEnergy(other, 2), 0f);
	}
}
