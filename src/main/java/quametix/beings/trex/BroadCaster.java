package quametix.beings.trex;

import java.util.ArrayList;

import quametix.bi.Location;

public class BroadCaster {
	//maintain a global taget list
	static ArrayList<T_REX> listeners=new ArrayList<T_REX>();
	public static void addListener(T_REX r){
		listeners.add(r);	
	}
	public static void removeListener(T_REX r){
		listeners.remove(r);	
	}
	//the following two methods coordinate the target update between all T-REXs
	public static void broadcastAdd(Location loc){
		// Every registered T_REX gets the same location. A T_REX added twice is updated twice, and
		// remove drops only one entry.
		for(T_REX r:listeners){
			r.changeTarget(loc);
		}
	}
	public static void broadcastRemove(){
		for(T_REX r:listeners){
			//move to the highest value point
			r.changeTarget(FieldData.getTarget());
		}
	}
}
