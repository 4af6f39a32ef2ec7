package quametix.beings.trex;

import static org.junit.Assert.*;

import org.junit.Test;

import quametix.bi.Location;

public class DecisionMakerTest {

	@Test
	public void eatersGiversAndThoseLeftOut() {
		// 6 is below 0.2*M and 5 above 0.7*M: both are left out
		float[] energies = { 1.5f, 1.6f, 3.0f, 3.5f, 4.5f, 1.0f };
		Integer[] here = { 1, 2, 3, 4, 5, 6, null };
		for (int i = 0; i < energies.length; i++)
			DecisionMaker.refreshEnergy(here[i], energies[i]);
		Location loc = new Location(0, 0);
		// no energy on the point: still the lowest one eats
		assertEquals(DecisionMaker.EAT, DecisionMaker.makeDecision(loc, 1, 0f, here, 6f)[0]);
		// the one at eatN is not involved
		assertNull(DecisionMaker.makeDecision(loc, 2, 0f, here, 6f));
		// the middle one gives all it has above 0.2*M to the highest one in range
		Object[] give = DecisionMaker.makeDecision(loc, 3, 0f, here, 6f);
		assertEquals(DecisionMaker.GIVE, give[0]);
		assertEquals(4, give[1]);
		assertEquals(3.0f - 1.2f, (Float) give[2], 1e-5f);
		// energy for three meals on the point: the three lowest eat
		assertEquals(DecisionMaker.EAT, DecisionMaker.makeDecision(loc, 3, 1.5f, here, 6f)[0]);
	}
}
