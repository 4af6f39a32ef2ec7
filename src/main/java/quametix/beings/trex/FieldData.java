package quametix.beings.trex;

import java.util.ArrayList;
import java.util.HashMap;

import quametix.bi.BeingInterface;
import quametix.bi.Constants;
import quametix.bi.Location;
import quametix.util.Util;

/**
 * This is data related to Beings' status in the field.
 */

public class FieldData {
    
    private static ArrayList<Location> golden     = new ArrayList<>(); 
    private static ArrayList<Location> regular    = new ArrayList<>(); 
    private static ArrayList<Location> exGolden   = new ArrayList<>(); 
    /**
     * Filled at class load with every third cell starting from 1, so a width of 10 gives x = 1, 4,
     * 7. Entries leave only through removeTarget.
     */
    private static ArrayList<Location> targets    = new ArrayList<>(); 
    private static ArrayList<Location> visited    = new ArrayList<>();

    /**
     * Both start at -1, so each is one less than the sources added. After two Golden and three
     * regular adds they are 1 and 2.
     */
    private static int goldenNum  = -1;
    private static int regularNum = -1;

    private static ArrayList<Integer> given = new ArrayList<>();

    private static HashMap<Location, Integer> bornHere = new HashMap<>();

    static {
        //
        //  Setting up the targets.
        //
        for (int x = 1; x < Constants.getWidth(); x+=3)
            for (int y = 1; y < Constants.getHeight(); y+=3)
                targets.add(new Location(x, y));
    }

    /**
     * Adds the location to the visited territory.
     */
    public synchronized static void addVisited(Location where){
        if (!visited.contains(where))
            visited.add(where);
    }

    /**
     * Has it been visited by anybody?
     * @param where tells us where we want to go.
     * @return true, if it has been visited, false otherwise.
     */
    public synchronized static boolean containsVisited(Location where){
        return visited.contains(where);
    }

    /**
     * Picks a random target, preferring one nobody has visited yet.
     */
    public synchronized static Location getTarget(){

        // With no targets left, any random cell on the board is returned, visited or not.
        if (targets.size() == 0)
            return new Location(Util.rnd(Constants.getWidth()), Util.rnd(Constants.getHeight()));

        if (targets.size() == 1)
            return targets.get(0);

        // Up to ten random picks look for an unvisited target. After that one more pick is
        // returned even if visited, so the result is never null.
        for (int t = 0; t < 10; t++){
            Location alvo = targets.get(Util.rnd(targets.size() - 1));
            if ( ! containsVisited(alvo))
                return alvo;
        }

        return targets.get(Util.rnd(targets.size() - 1));
    }
    
    /**
     * This gets an objective for a Being
     * that wants to go hunt some resources.
     * The goal has to be within reachable
     * distance from where the Being is.
     * 
     * @param bi   the Beings' interface
     * @param from the current location of the Being
     * @param time the time that the Being can continue making moves
     * @param atm  the quantity of energy that the Being currently has
     * @param speed the Being's current movement velocity
     */
    public synchronized static Location getTarget(BeingInterface bi, Location from, float time, float atm, float speed){
        // Moves that can be made by now.
        float moves_left = (atm - time * .2f) / (time * .01f * speed);

        // Distance that can be travelled.
        float distance = moves_left * speed;

        // With atm 100, time 10 and speed 2 the budget is (100 - 2) / 0.2 = 490 moves, giving a
        // distance of 980. If atm is below time * 0.2 the distance is negative. A zero time or
        // speed gives Infinity or NaN, and a NaN distance fails every comparison below.
        Location nova = null;

        // Thirty tries for an unvisited target in reach. Otherwise any target from getTarget() is
        // returned, reachable or not.
        for (int t = 0; t < 30; t++){
            nova = getTarget();

            if (bi.distance(from, nova) < distance && !containsVisited(nova))
                return nova;
        }

        return getTarget();
    }

    /**
     * Provides a random known Golden source, or null if none is known.
     */
    public synchronized static Location getGolden(){
        if (golden.size() == 1){
            return golden.get(0);
        }

        else if (golden.size() > 1)
            return golden.get( Util.rnd(golden.size() - 1) );

        return null;
    }

    // Returns a random ex-Golden production deposit.
    public synchronized static Location getExGolden(){
        if (exGolden.size() == 1){
            return exGolden.get(0);
        }

        else if (exGolden.size() > 1)
            return exGolden.get( Util.rnd(exGolden.size() - 1) );

        return null;
    }
    
    // Adds the reference to a Golden source.
    public synchronized static void addGolden(Location golden_source){
        if (!golden.contains(golden_source)){
            
            golden.add(golden_source);
            // This counts additions only. removeGolden never decrements it, so getSourceNumber
            // keeps counting sources that were moved to ex-Golden.
            goldenNum++;
        }
    }

    // Retrieves the reference to a Golden source, retrieving a certain
    //  location determined by the index.
    public synchronized static Location getGolden(int index){
        // A negative index is not checked here and reaches ArrayList.get, which throws
        // IndexOutOfBoundsException.
        if (index >= golden.size())
            return null;
            
        return golden.get(index);
    }

    // Tells us if a golden source is known or not...
    public synchronized static boolean containsGolden(Location golden_source){
        return golden.contains(golden_source);
    }

    // Tells us if we know of a location where there is no longer
    //  a Golden source.
    public synchronized static boolean containsExGolden(Location golden_source){
        return exGolden.contains(golden_source);
    }
    
    // Counter of Golden sources added, starting from -1.
    public synchronized static int getGoldenNum(){
        return goldenNum;
    }
    
    // Marks that the Golden source is no longer there,
    //  moving it to the ex-Golden list and marking it visited.
    public synchronized static void removeGolden(Location where){
        // Unknown locations are ignored, and the visited mark keeps getTarget from preferring this
        // spot again.
        if (golden.contains(where)){
            exGolden.add(where);
            golden.remove(where);
            addVisited(where);
        }
    }
    
    /**
     * Removes a location from the list of targets.
     */
    public synchronized static void removeTarget(Location old_target){
        
        // If it's there then the method gets rid of it,
        //  if it isn't there, then the method ignores it.
        targets.remove(old_target);
    }

    // Now let's add the reference for a regular production
    //  source.
    public synchronized static void addRegular(Location where){
        if (!regular.contains(where)){
            regular.add(where);
            regularNum++;
        }
    }

    /**
     * Weighted count of the sources found, a Golden one counting as five
     * regular ones.
     * 
     * @return the weighted number of sources that have been found
     */
    public synchronized static int getSourceNumber(){
        // Two Golden and three regular sources added give 1 * 5 + 2 = 7. With nothing added the
        // result is -6.
        return (goldenNum * 5) + regularNum;
    }
    
    /**
     * Fixed number of sources considered good enough.
     * 
     * @return 108
     */
    public synchronized static int getGoodSourceNumber(){
        return 108;
    }

    public synchronized static boolean containsRegular(Location where){
        return regular.contains(where);
    }

    // This will reset the list of Beings who have been given orders.
    public synchronized static void resetGiven(){
        // Replaces the list instead of clearing it, dropping every recorded ID at once.
        given = new ArrayList<Integer>();
    }
    
    // When somebody has been given orders, then we need to leave
    //  their ID number in as a sign that they've been given orders.
    public synchronized static void addGiven(Integer who){
        if (!given.contains(who))
            given.add(who);                
    }
    
    // When the being has been given orders, this is what we will look up
    //  to discover if it's the case.
    public synchronized static boolean isGiven(Integer who){
        return given.contains(who);
    }

    /**
     * Counts one more Being born at the given location.
     * 
     * @param where the location where the Being has been produced
     */
    public synchronized static void anotherBorn(Location where){
        
        int born = 0;
        
        if (bornHere.containsKey(where)){
            born = bornHere.get(where);
            bornHere.remove(where);
        }
        
        bornHere.put(where, new Integer(born + 1));
    }
    
    /**
     * This will get the number of Beings born on a location.<br/><br/>
     * @see #anotherBorn(Location)
     */
    public synchronized static int getBorn(Location where){
        
        if (bornHere.containsKey(where))
            return bornHere.get(where);
        
        return 0;
    }

    /**
     * Retrieves whichever golden or ex-golden source is the closest,
     * preferring a golden one on ties.
     * 
     * @param bi the Being interface
     * @param from the Being's current location
     */
    public synchronized static Location getClosestGoldenOrExGolden(BeingInterface bi, Location from) {
        Location chosen = null;
        // Starting bound of 1000: an ex-Golden source must be under 1000 away and a Golden one at
        // most 1000, else null is returned.
        float closestDistance = 1000;
        
        for (Location ll : exGolden){

            if (bi.distance(ll, from) < closestDistance){
                closestDistance = bi.distance(ll, from);
                chosen = ll;
            }
        }
        
        // Golden sources are checked second and with <=, so at an equal distance they replace an
        // ex-Golden choice.
        for (Location ll : golden){

            if (bi.distance(ll, from) <= closestDistance){
                closestDistance = bi.distance(ll, from);
                chosen = ll;
            }
        }

        return chosen;
    }
}
