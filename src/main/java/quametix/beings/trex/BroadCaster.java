package quametix.beings.trex;

import java.util.ArrayList;

import quametix.bi.Location;

public class BroadCaster {
	//maintain a global taget list
	static ArrayList<Deluni> listeners=new ArrayList<Deluni>();
	public static void addListener(Deluni r){
		listeners.add(r);	
	}
	public static void removeListener(Deluni r){
		listeners.remove(r);	
	}
	//the following two methods coordinate the target update between all T-REXs
	public static void broadcastAdd(Location loc){
		// Every registered T-REX gets the same location. A T-REX added twice is updated twice, and
		// remove drops only one entry.
		for(Deluni r:listeners){
			r.changeTarget(loc);
		}
	}
	public static void broadcastRemove(){
		for(Deluni r:listeners){
			//move to the highest value point
			r.changeTarget(FieldData.getTarget());
		}
	}
}
