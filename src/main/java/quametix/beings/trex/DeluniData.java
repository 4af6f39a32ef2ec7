package quametix.beings.trex;

import java.util.HashMap;

import quametix.bi.Location;

/**
 * Tracks who claimed the energy of Deluni fields, per location,
 * for the first and second claimer.
 */

public class DeluniData {

    // Data from the last finished turn, which is what gets read.
    private static HashMap<Location, Float>   firstEnergies  = new HashMap<>();
    private static HashMap<Location, Float>   secondEnergies = new HashMap<>();

    private static HashMap<Location, Integer> firstIds       = new HashMap<>();
    private static HashMap<Location, Integer> secondIds      = new HashMap<>();

    // The new data from the current turn will go in here,
    //  and access attempts will only be allowed from
    //  the former four collections.
    private static HashMap<Location, Float>   newFirstEnergies  = new HashMap<>();
    private static HashMap<Location, Float>   newSecondEnergies = new HashMap<>();

    private static HashMap<Location, Integer> newFirstIds       = new HashMap<>();
    private static HashMap<Location, Integer> newSecondIds      = new HashMap<>();

    /**
     * Starts at -1 so the first read with turn 0 or later already promotes whatever has been
     * collected.
     */
    private static int turn = -1;

    /**
     * Records the first claimer of a Deluni source.
     * @param id the claimer's ID
     * @param energy the energy level
     */
    public synchronized static void putFirst(Location location, Integer id, float energy){
        if (newFirstEnergies.containsKey(location))
            newFirstEnergies.remove(location);
        // Writes always go to the current-turn maps, so a reader sees this only after a later turn
        // is passed to one of the getters.
        newFirstEnergies.put(location, energy);

        if (newFirstIds.containsKey(location))
            newFirstIds.remove(location);
        newFirstIds.put(location, id);
    }

    /**
     * Records the second claimer of a Deluni source.
     */
    public synchronized static void putSecond(Location location, Integer id, float energy){
        if (newSecondEnergies.containsKey(location))
            newSecondEnergies.remove(location);
        newSecondEnergies.put(location, energy);

        if (newSecondIds.containsKey(location))
            newSecondIds.remove(location);
        newSecondIds.put(location, id);
    }

    /**
     * Get the quantity of energy the first claimer has claimed, or -1 if none.
     */
    public synchronized static float getFirstEnergy(Location location, int turn){
        // Must run before the lookup, so the first read of a new turn already sees the previous
        // turn's data.
        refreshTurn(turn);

        if (firstEnergies.containsKey(location))
            return firstEnergies.get(location);

        // -1 stands for no claim, so a recorded energy of -1 reads the same as none.
        return -1;
    }

    /**
     * Get the quantity of energy the second claimer has claimed, or -1 if none.
     */
    public synchronized static float getSecondEnergy(Location location, int turn){
        refreshTurn(turn);

        if (secondEnergies.containsKey(location))
            return secondEnergies.get(location);

        return -1;
    }

    /**
     * Get the first claimer's identification, or null if none.
     */
    public synchronized static Integer getFirst(Location location, int turn){
        refreshTurn(turn);

        if (firstIds.containsKey(location))
            return firstIds.get(location);

        return null;
    }

    /**
     * Get the second claimer's identification, or null if none.
     */
    public synchronized static Integer getSecond(Location location, int turn){
        refreshTurn(turn);

        if (secondIds.containsKey(location))
            return secondIds.get(location);

        return null;
    }

    /**
     * Swaps the first and second claimers recorded in the current turn
     * for the given location.
     */
    public synchronized static void swap(Location location){
        
        // Both claimers must have been recorded this turn for the location. A missing energy
        // unboxes null and throws NullPointerException.
        Integer oldFirstId = newFirstIds.get(location);
        Integer oldSecondId = newSecondIds.get(location);

        // Saved before putFirst overwrites the first slot with the second claimer.
        float oldFirstEnergy = newFirstEnergies.get(location);

        putFirst(location, oldSecondId, newSecondEnergies.get(location));
        putSecond(location, oldFirstId, oldFirstEnergy);
    }

    /**
     * When a later turn is seen, makes the data collected so far readable
     * and starts fresh collections for the new turn.
     */
    private static void refreshTurn(int newTurn){
        // Only a strictly later turn promotes; a repeated or earlier turn leaves all maps as they
        // are. Writes from every turn since the last promotion share the same maps, later ones
        // replacing earlier ones.
        if (newTurn > turn){
            firstEnergies  = newFirstEnergies;
            secondEnergies = newSecondEnergies;

            firstIds       = newFirstIds;
            secondIds      = newSecondIds;

            // Fresh maps rather than clear(), because the previous ones are now the readable maps.
            newFirstEnergies  = new HashMap<>();
            newSecondEnergies = new HashMap<>();

            newFirstIds       = new HashMap<>();
            newSecondIds      = new HashMap<>();

            turn = newTurn;
        }
    }
}
