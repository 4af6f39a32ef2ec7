package quametix.beings.trex;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import quametix.bi.Being;
import quametix.bi.Event;
import quametix.bi.EventKind;
import quametix.bi.Game;
import quametix.bi.Location;

/** Game start, death and broadcast: jobs that no earlier turn of the JVM's other games disturbs. */
public class GameStartTest {

	/** Has the being eat its point bare and hand all its energy to another, so it dies on its next turn. */
	static void starve(Game g, Being b, Being heir) {
		for (int i = 0; i < 3; i++) {
			g.apply(b, new Event(EventKind.ACTION_EAT, 6f));
			g.apply(b, new Event(EventKind.ACTION_GIVE, g.getId(heir), 100f));
		}
	}

	@Test
	public void reinitClearsCountAndBoss() {
		new Game(Arrays.asList("AB")).start(10);
		Game second = new Game(Arrays.asList("A."));
		second.start(10);
		Being first = second.beings().get(0);
		assertEquals(1, Deluni.currentCount);
		assertSame(second.getOwner(first, second.getId(first)), Deluni.bossHandle);
	}

	@Test
	public void deathTurnsTheGoldenPointExGolden() {
		Game g = new Game(Arrays.asList("AB"));
		g.start(10);
		Being a = g.beings().get(0);
		Location at = g.getPointInfo(a).getLocation();
		starve(g, a, g.beings().get(1));
		g.turn();
		assertFalse(g.beings().contains(a));
		assertTrue(FieldData.containsExGolden(at));
		assertFalse(FieldData.containsGolden(at));
	}

	@Test
	public void broadcastReachesTheLivingOnly() {
		Game g = new Game(Arrays.asList("AB"));
		g.start(10);
		Deluni a = (Deluni) g.beings().get(0), b = (Deluni) g.beings().get(1);
		Location there = new Location(5, 5), elsewhere = new Location(6, 6);
		BroadCaster.broadcastAdd(there);
		assertSame(there, a.target);
		starve(g, a, b);
		g.turn();
		BroadCaster.broadcastAdd(elsewhere);
		assertSame(elsewhere, b.target);
		assertSame(there, a.target);
	}
}
