/*
 * Plays 201 turns of a 300-turn game from one being, leaving four. It then sets their energies by
 * hand and checks the first being's give.
 */
package quametix.beings.trex;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import quametix.bi.Being;
import quametix.bi.Event;
import quametix.bi.EventKind;
import quametix.bi.Game;

public class SharingTest {

	@Test
	public void lateInTheGameTheHighestBeingGivesToTheLowest() {
		Game g = new Game(Arrays.asList("A"));
		g.start(300);
		for (int t = 0; t <= 200; t++)
			g.turn();
		List<Being> all = g.beings();
		assertEquals(4, all.size());
		Being giver = all.get(0);
		float[] wanted = { 1.5f, 1.6f, 2.5f };
		for (int i = 1; i < 4; i++)
			g.apply(all.get(i), new Event(EventKind.ACTION_GIVE, g.getId(giver), 100f));
		for (int i = 1; i < 4; i++)
			g.apply(giver, new Event(EventKind.ACTION_GIVE, g.getId(all.get(i)), wanted[i - 1]));
		for (int i = 1; i < 4; i++)
			g.act(all.get(i));
		float mine = g.getEnergy(giver);
		Event e = g.act(giver);
		assertEquals(EventKind.ACTION_GIVE, e.kind());
		// In a give the sender field holds the receiver, so the lowest, given 1.5, is expected to
		// get it.
		assertEquals(g.getId(all.get(1)), e.sender());
		assertEquals(mine - 1.2f, (Float) e.param(), 1e-4f);
	}
}
