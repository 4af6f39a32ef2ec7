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
    private static HashMap<Location, Float>   oldFirstEnergies  = new HashMap<>();
    private static HashMap<Location, Float>   oldSecondEnergies = new HashMap<>();

    private static HashMap<Location, Integer> oldFirstIds       = new HashMap<>();
    private static HashMap<Location, Integer> oldSecondIds      = new HashMap<>();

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
        if (oldFirstEnergies.containsKey(location))
            oldFirstEnergies.remove(location);
        // Writes always go to the current-turn maps, so a reader sees this only after a later turn
        // is passed to one of the getters.
        oldFirstEnergies.put(location, energy);

        if (oldFirstIds.containsKey(location))
            oldFirstIds.remove(location);
        oldFirstIds.put(location, id);
    }

    /**
     * Records the second claimer of a Deluni source.
     */
    public synchronized static void putSecond(Location location, Integer id, float energy){
        if (oldSecondEnergies.containsKey(location))
            oldSecondEnergies.remove(location);
        oldSecondEnergies.put(location, energy);

        if (oldSecondIds.containsKey(location))
            oldSecondIds.remove(location);
        oldSecondIds.put(location, id);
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
        Integer oldFirstId = oldFirstIds.get(location);
        Integer oldSecondId = oldSecondIds.get(location);

        // Saved before putFirst overwrites the first slot with the second claimer.
        float oldFirstEnergy = oldFirstEnergies.get(location);

        putFirst(location, oldSecondId, oldSecondEnergies.get(location));
        putSecond(location, oldFirstId, oldFirstEnergy);
    }

    /**
     * When a later turn is seen, makes the data collected so far readable
     * and starts fresh collections for the new turn.
     */
    private static void refreshTurn(int dale){
        // Only a strictly later turn promotes; a repeated or earlier turn leaves all maps as they
        // are. Writes from every turn since the last promotion share the same maps, later ones
        // replacing earlier ones.
        if (dale > turn){
            firstEnergies  = oldFirstEnergies;
            secondEnergies = oldSecondEnergies;

            firstIds       = oldFirstIds;
            secondIds      = oldSecondIds;

            // Fresh maps rather than clear(), because the previous ones are now the readable maps.
            oldFirstEnergies  = new HashMap<>();
            oldSecondEnergies = new HashMap<>();

            oldFirstIds       = new HashMap<>();
            oldSecondIds      = new HashMap<>();

            turn = dale;
        }
    }
}
