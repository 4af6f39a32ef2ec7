package quametix.beings.trex;

import static org.junit.Assert.*;

import org.junit.Test;

import quametix.bi.Location;

public class DecisionMakerTest {

	@Test
	public void theHighestGiveToTheLowestEatersUntilTheyReachEquilibrium() {
		// 6 is below 0.2*M and 5 above 0.7*M: both are left out
		float[] energies = { 1.3f, 1.6f, 1.7f, 2.0f, 4.5f, 1.0f };
		Integer[] here = { 1, 2, 3, 4, 5, 6, null };
		for (int i = 0; i < energies.length; i++)
			DecisionMaker.refreshEnergy(here[i], energies[i]);
		Location loc = new Location(0, 0);
		// no energy on the point: still the lowest one eats
		assertEquals(DecisionMaker.EAT, DecisionMaker.makeDecision(loc, 1, 0f, here, 6f)[0]);
		// the highest gives all it has above 0.2*M to the lowest, which lacks 4.8-1.3=3.5
		assertArrayEquals(new Object[] { DecisionMaker.GIVE, 1, 2.0f - 1.2f }, DecisionMaker.makeDecision(loc, 4, 0f, here, 6f));
		// the two above it give 1.3 of that, so the one at eatN gives too
		assertArrayEquals(new Object[] { DecisionMaker.GIVE, 1, 1.6f - 1.2f }, DecisionMaker.makeDecision(loc, 2, 0f, here, 6f));
		// once the two above it give 3.7, the one at eatN is not involved
		DecisionMaker.refreshEnergy(3, 2.0f);
		DecisionMaker.refreshEnergy(4, 4.1f);
		assertNull(DecisionMaker.makeDecision(loc, 2, 0f, here, 6f));
		// energy for three meals on the point: the three lowest eat
		assertEquals(DecisionMaker.EAT, DecisionMaker.makeDecision(loc, 3, 1.5f, here, 6f)[0]);
	}
}
