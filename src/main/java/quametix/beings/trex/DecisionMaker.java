package quametix.beings.trex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import quametix.bi.Location;

//A class that "pull" the T-REXes to an average equilibrium energy level
public class DecisionMaker {
	static final int EAT=0;
	static final int GIVE=1;
	//maintain a global energy table
	static HashMap<Integer,Float> energies=new HashMap<Integer,Float>();
	/**
	 * Energies are keyed by being id and the latest call wins. deleteEnergy on an unknown id does
	 * nothing.
	 */
	public static synchronized void refreshEnergy(Integer index,Float energy){
			if(energies.containsKey(index)){
				energies.remove(index);
			}
			energies.put(index,energy);
	}
	public static synchronized void deleteEnergy(Integer index){
			if(energies.containsKey(index)){
				energies.remove(index);
			}
	}
	//sum up the known energies of the listed T-REXes
	private static synchronized float getTotalEnergy(ArrayList<Integer> l){
		// Null ids and ids with no recorded energy add nothing, and an empty list sums to 0.
		float sum=0;
		for(int i=0;i<l.size();i++){
			if(l.get(i)!=null&&energies.get(l.get(i))!=null){
				sum+=energies.get(l.get(i));
			}
		}
		return sum;
	}
	private static synchronized float getTotalEnergyByFirst(ArrayList<Integer> l,int n){
		float sum=0;
		for(int i=0;i<n&&i<l.size();i++){
			if(l.get(i)!=null&&energies.get(l.get(i))!=null){
				sum+=energies.get(l.get(i));
			}
		}
		return sum;
	}
	public static synchronized Object[] makeDecision(Location loc,Integer myI,float myG, Integer[]l, float M0){
		//Object[] has three values. The first values shows if this T-REX is EAT or GIVE. 
		//If it GIVEs, the second index shows the receiver's Deluni Handler and third index shows the amount of given energy
		int eatN=(int)Math.ceil(myG/(0.1f*M0));
		// eatN is how many of the lowest entries eat. With M0=6 and myG=1.5 it is ceil(1.5/0.6)=3.
		// myG=0 would give 0, so at least one always eats.
		if(eatN==0){
			eatN++;
		}
		ArrayList<Integer> indices=new ArrayList<Integer>();
		// The caller is always included whatever its energy. Others only join inside (0.2*M0,
		// 0.7*M0), which is (1.2, 4.2) for M0=6.
		indices.add(myI);
		for(int i=0;i<l.length;i++){
			if(l[i]!=null&&energies.get(l[i])!=null){
				//only involve T-REXes with energy less than 0.7 of M0 and more than 0.2 of M0
				if(energies.get(l[i])<0.7f*M0&&energies.get(l[i])>0.2f*M0){
					indices.add(l[i]);
				}
			}
		}
		//Sort the indices according to their energy level
		Collections.sort(indices,new Comparator(){
			@Override
			public boolean equals(Object arg0) {
			return this.equals(arg0);
			}
			@Override
			public int compare(Object arg0, Object arg1) {
			// Sorts by ascending energy, and ids with no recorded energy sort last.
			synchronized(energies){
				if(energies.get(arg0)==null){
					return 1;
				}
				if(energies.get(arg1)==null){
					return -1;
				}
				if(energies.get(arg0)<energies.get(arg1)){
					return -1;
				}
				if(energies.get(arg0)>energies.get(arg1)){
					return 1;
				}
				return 0;
			}
			}
		});
			//Now, tell who should give energy to others.
			//Starting from the end of indices, the biggest T-REX will first dive energies into
			//the first eatN T-REXes, until these eatN T-REXes are retrieved to equilibrium level;
			//Starting from the second-biggest T-REX(index indices.size-2), it will then continue the above
			// process but obviously with some energies taken by the first T-REX...
			int ind=indices.size();//my index in indices. default means not found, i should not give energy
			for(int i=0;i<indices.size();i++){
				if(indices.get(i).intValue()==myI.intValue()){
					ind=i;break;
				}
			}
			if(ind>=indices.size()){//i am not in it!
				return null;
			}else if(ind<eatN){	//i'd like to eat
				Object[]result={EAT};
				return result;
			}
			int ptr=indices.size()-1;//now i am in that area	
			//if given 2 or 3 scenarios, i will be the last one
			for(int j=0;j<eatN;j++){
				float equilibrium=0.8f*M0;
				// Receiver j, taken from the lowest up, needs 0.8*M0 minus its energy
				// (4.8-4.0=0.8 for M0=6). Givers from ptr, taken from the highest down, pool what
				// they hold above 0.2*M0 until that deficit is met. ptr carries over, so each giver
				// serves one receiver.
				float sum=equilibrium-energies.get(indices.get(j));
				float g=0;
				for(int i=ptr;i>=ind&&g<sum;i--){
					float gg=energies.get(indices.get(i));
					if(i==ind){
						// The amount is all of the caller's energy above 0.2*M0, not the remaining
						// deficit. Deluni casts these as Integer, Integer and Float.
						Object[]result={GIVE,indices.get(j),gg-0.2f*M0};
						return result;
					}
					if(gg>=0.2f*M0){
						g+=energies.get(indices.get(i))-0.2f*M0;
					}
					ptr--;
				}
			}
			return null;
	}
}
