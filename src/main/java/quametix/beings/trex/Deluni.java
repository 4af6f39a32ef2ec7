package quametix.beings.trex;

import quametix.bi.Being;
import quametix.bi.BeingInterface;
import quametix.bi.BeingParams;
import quametix.bi.Event;
import quametix.bi.EventKind;
import quametix.bi.Location;
import quametix.bi.PointInfo;
import quametix.bi.UserGameInfo;
import quametix.util.Util;

public class Deluni implements Being {
	static final String boss = "Mirvo";
	
	/**
	 * This is filled from the first being initialised and compared by reference in the attack
	 * checks, so beings with that owner are not attacked. reinit clears it.
	 */
	static Object bossHandle = null; 	

	private float M;// maxEnergy; 
	private float S; // growth aptitude

	// life cycle parameters: 
	// born above 0.8 M 
	// attack others if E > 0.6M 
	static final float M0 = 6, S0 = 2, E_born=0.8f, E_attack=0.6f;
	
	Integer[] others; 
	Integer id;
	static int maxCount = Integer.MAX_VALUE; 
	static int currentCount = 0;
	Location target = null; 
	boolean atTarget = false;
	boolean atSource = false;
	boolean atGolden = false;
	Location oldlocation = null;

	//mark it golden and go
	public Event searchForGolden(BeingInterface bi){
		PointInfo pi = bi.getPointInfo(this);
		
		// A growth rate above 0.09 marks a golden point. A point already golden or ex-golden is
		// not claimed again, so two beings do not claim the same one.
		if (pi.getGrowthRate(this)> 0.09f && 
				!FieldData.containsGolden(pi.getLocation()) &&
				!FieldData.containsExGolden(pi.getLocation())){
			FieldData.addGolden(pi.getLocation());
			atTarget = false;
			atSource = false;
			atGolden = true;
			target =null;
			return makeTurnAtGolden(bi);
		}
		// A known golden point is also taken when it is this being's target (the same Location
		// object).
		if (pi.getGrowthRate(this)> 0.09f && 
				pi.getLocation()== target){
			atTarget = false;
			atSource = false;
			atGolden = true;
			target=null;
			return makeTurnAtGolden(bi);
		}
		// Only the first unclaimed neighbour is marked, then the being moves there.
		for(PointInfo npi : bi.getNeighbourInfo(this)){
			if (npi.getGrowthRate(this)> 0.09f && 
					!FieldData.containsGolden(npi.getLocation()) &&
					!FieldData.containsExGolden(npi.getLocation())){
				FieldData.addGolden(npi.getLocation());
				atTarget = false;
				atSource = false;
				atGolden = true;
				target = null;
				return new Event(EventKind.ACTION_MOVE_TO, npi.getLocation());
			}
		}
		return null;
	}
	
	//mark the non-regular area
	public Event searchForRegular(BeingInterface bi){
		PointInfo pi = bi.getPointInfo(this);
		if (pi.getGrowthRate(this)>= 0.003f && 
				!FieldData.containsRegular(pi.getLocation())){
			// The point is marked before returning so other beings skip it.
			FieldData.addRegular(pi.getLocation());
			atTarget = false;
			atSource = true;
			target = null;
			return makeTurnAtSource(bi);
		}
		for(PointInfo npi : bi.getNeighbourInfo(this)){
			if (npi.getGrowthRate(this)> 0.003f && 
					!FieldData.containsRegular(npi.getLocation())){
				FieldData.addRegular(npi.getLocation());
				atTarget = false;
				atSource = true;
				target = null;
				return new Event(EventKind.ACTION_MOVE_TO, npi.getLocation());
			}
		}
		return null;
	}
	
	
	public Event shouldGive(BeingInterface bi){
		//query the decision maker
		Object[] o = DecisionMaker.makeDecision(bi.getPointInfo(this).getLocation(), id,
				bi.getPointInfo(this).getCount(this), bi.getPointInfo(this).
				getEntities(this,others),M);
		if(o==null) return null;
		else{
			// These casts rely on DecisionMaker returning an Integer code, an Integer receiver and
			// a Float amount.
			switch((Integer)o[0]){
			case DecisionMaker.EAT:
				return new Event(EventKind.ACTION_EAT,new Float(M));
			case DecisionMaker.GIVE:
				if((Integer)o[1]!=id) return new Event(EventKind.ACTION_GIVE,(Integer)o[1],(Float) o[2]);
			}
		}
		return null;
	}
	
	public Event makeTurnAtSource(BeingInterface bi){
		//if someone neasby hasn't given energies. give some.
		Integer first=null, second=null;
		PointInfo pi = bi.getPointInfo(this);
		float firstEnergy =0,secondEnergy=0;
		float myEnergy = bi.getEnergy(this);
		// A being alone at its location registers as first there.
		if(bi.getPointInfo(this).getEntities(this,new Integer[1]).length==1) DeluniData.putFirst(pi.getLocation(), id, myEnergy);
		//if it's neasrly over, i should take care of myself :)
		if(bi.getTurnsCount()<200&&FieldData.getSourceNumber()<=FieldData.getGoodSourceNumber()){
		if(bi.getPointInfo(this).getEntities(this,new Integer[1]).length==1) DeluniData.putFirst(pi.getLocation(), id, myEnergy);
		if((first=DeluniData.getFirst(pi.getLocation(), bi.getTurnsCount()))==id){//if i am the first
			if((second=DeluniData.getSecond(pi.getLocation(), bi.getTurnsCount()))==null){//nobody after me...
				// Records the share expected to remain after birth: for M=6 and energy 5.0 that is
				// 2.5-1.2-0.0024, about 1.30.
				if(myEnergy>=E_born*M){//if i can born, then do so
					BeingParams p = getParams();
					p.parameter = id;
					first=id;
					DeluniData.putFirst(pi.getLocation(),id,(float)(myEnergy/2-0.2f*M-Math.sqrt(M)*0.001f));
					return new Event(EventKind.ACTION_BORN, p);
				}
			}else{
				//if i am || my energy+0.1f*M will be able to feed the second
				secondEnergy=DeluniData.getSecondEnergy(pi.getLocation(), bi.getTurnsCount());
				// The gift plus one 0.1*M meal brings the second to E_born*M. For M=6 and a second
				// at 2.0, the gift is 4.2-2.0+0.0024, about 2.20. This needs more than
				// 0.9+2.20=3.10, so over 0.15*M stays after giving.
				if(myEnergy-0.15f*M>E_born*M-secondEnergy-0.1f*M+Math.sqrt(M)*0.001f){
					 float savedEnergy=(float)(myEnergy-(E_born*M-secondEnergy-0.1f*M)-2*Math.sqrt(M)*0.001f);
					 float givedEnergy=(float)(E_born*M-secondEnergy-0.1f*M+Math.sqrt(M)*0.001f);
					 first=id;
					 DeluniData.putFirst(pi.getLocation(),id,savedEnergy);
					 return new Event(EventKind.ACTION_GIVE,second,
							 givedEnergy);
				}
			}
			// With neither birth nor gift, eat 0.1*M and record the expected energy.
			first=id;
			DeluniData.putFirst(pi.getLocation(),id,(float)(myEnergy+0.1f*M-Math.sqrt(M)*0.001f));
			return new Event(EventKind.ACTION_EAT,0.1f*M);
		}else if((second=DeluniData.getSecond(pi.getLocation(), bi.getTurnsCount()))==id){
			firstEnergy=DeluniData.getFirstEnergy(pi.getLocation(), bi.getTurnsCount());
			if(myEnergy>=E_born*M){//if i can born, then do so
				// A birth from the second slot records under first and passes no parameter, so the
				// child does not register as second.
				DeluniData.putFirst(pi.getLocation(),id,(float)(myEnergy/2-0.2f*M-Math.sqrt(M)*0.001f));
				return new Event(EventKind.ACTION_BORN, getParams());
			}
			//if my energy+0.1f*M will be able to feed the first
			if(firstEnergy-0.15f*M>E_born*M-myEnergy-0.1f*M+Math.sqrt(M)*0.001f){
				DeluniData.putSecond(pi.getLocation(), id,E_born*M);
				return new Event(EventKind.ACTION_EAT,0.1f*M);
			}
			DeluniData.putSecond(pi.getLocation(),id,(float)(myEnergy+0.1f*M-Math.sqrt(M)*0.001f));
			return new Event(EventKind.ACTION_EAT,0.1f*M);
		}
		}
		// After the pairing phase the order is: birth, golden search, eating at >= 0.7*M,
		// late-game sharing, then attacks.
		Event e=maybeBorn(myEnergy);
		if(e!=null)	return e;
		//mark it golden and go
		e=searchForGolden(bi);
		if(e!=null) return e;
		if(bi.getEnergy(this)>= 0.7f*M)
			return new Event(EventKind.ACTION_EAT,M);
		
		//late in the game, share energy with the others here
		if(bi.getTurnsCount()>200 || FieldData.getSourceNumber()>FieldData.getGoodSourceNumber()){
			e=shouldGive(bi);
			if(e!=null) return e;
		}

		//check interaction with same-level entities
		others = pi.getEntities(this, others);
		// The scan stops at the first null. Each slot is nulled after use, so the reused buffer
		// holds no ids from this scan.
		for (int i = 0; i < others.length && others[i]!= null; i++) {
			if (id!= null && others[i].intValue() != id.intValue()) {
				e = maybeAttack(bi, myEnergy, others[i]);
				if (e != null) {
					return e;
				}
			}
			others[i]= null;
		}
		
		//try to attack or catch
		for(PointInfo npi: bi.getNeighbourInfo(this)){
			others = npi.getEntities(this, others);
			for (int i = 0; i < others.length && others[i]!= null; i++) {
				if (id!= null && others[i].intValue()!= id.intValue()) {
					e = maybeDistantAttack(bi, myEnergy, others[i]);
					if (e != null) {
						return e;
					}
				}
				others[i]= null;
			}
		}
		
		// This is the default when nobody is attacked.
		if(e==null) e=new Event(EventKind.ACTION_EAT,M);
		return e;
	}

	public Event makeTurnAtGolden(BeingInterface bi){
		//if someone neasby hasn't given energies. give some.
		Integer first=null, second=null;
		PointInfo pi = bi.getPointInfo(this);
		float firstEnergy =0,secondEnergy=0;
		float myEnergy = bi.getEnergy(this);
		//if it's nearly over, i should take care of myself :)
		if(bi.getTurnsCount()<200&&FieldData.getSourceNumber()<=FieldData.getGoodSourceNumber()){
		if(bi.getPointInfo(this).getEntities(this,new Integer[1]).length==1) DeluniData.putFirst(pi.getLocation(), id, myEnergy);
		if((first=DeluniData.getFirst(pi.getLocation(), bi.getTurnsCount()))==id){//if i am the first
			if((second=DeluniData.getSecond(pi.getLocation(), bi.getTurnsCount()))==null){//nobody after me...
				if(myEnergy>=E_born*M){//if i can born, then do so
					BeingParams p = getParams();
					p.parameter = id;
					first=id;
					DeluniData.putFirst(pi.getLocation(),id,(float)(myEnergy/2-0.2f*M-Math.sqrt(M)*0.001f));
					return new Event(EventKind.ACTION_BORN, p);
				}
			}else{
				//if i am || my energy+0.1f*M will be able to feed the second
				secondEnergy=DeluniData.getSecondEnergy(pi.getLocation(), bi.getTurnsCount());
				// Unlike at a source, a second at or above 0.7*M receives nothing here.
				if(secondEnergy<0.7f*M&&(myEnergy-0.15f*M>E_born*M-secondEnergy-0.1f*M+Math.sqrt(M)*0.001f)){
					 float savedEnergy=(float)(myEnergy-(E_born*M-secondEnergy-0.1f*M)-2*Math.sqrt(M)*0.001f);
					 float givedEnergy=(float)(E_born*M-secondEnergy-0.1f*M+Math.sqrt(M)*0.001f);
					 first=id;
					 DeluniData.putFirst(pi.getLocation(),id,savedEnergy);
					 return new Event(EventKind.ACTION_GIVE,second,
							 givedEnergy);
				}
			}
			first=id;
			DeluniData.putFirst(pi.getLocation(),id,(float)(myEnergy+0.1f*M-Math.sqrt(M)*0.001f));
			return new Event(EventKind.ACTION_EAT,0.1f*M);
		}else if((second=DeluniData.getSecond(pi.getLocation(), bi.getTurnsCount()))==id){
			firstEnergy=DeluniData.getFirstEnergy(pi.getLocation(), bi.getTurnsCount());
			if(myEnergy>=E_born*M){//if i can born, then do so
				DeluniData.putFirst(pi.getLocation(),id,(float)(myEnergy/2-0.2f*M-Math.sqrt(M)*0.001f));
				return new Event(EventKind.ACTION_BORN, getParams());
			}
			//if my energy+0.1f*M will be able to feed the first
			if(firstEnergy-0.15f*M>E_born*M-myEnergy-0.1f*M+Math.sqrt(M)*0.001f){
				DeluniData.putSecond(pi.getLocation(), id,E_born*M);
				return new Event(EventKind.ACTION_EAT,0.1f*M);
			}
			DeluniData.putSecond(pi.getLocation(),id,(float)(myEnergy+0.1f*M-Math.sqrt(M)*0.001f));
			return new Event(EventKind.ACTION_EAT,0.1f*M);
		}
		}
		// Golden turns skip the golden search and the 0.7*M eat that source turns do.
		Event e=maybeBorn(myEnergy);
		if(e!=null)	return e;
		//late in the game, share energy with the others here
		if(bi.getTurnsCount()>200 || FieldData.getSourceNumber()>FieldData.getGoodSourceNumber()) 
		{
		e=shouldGive(bi);
		if(e!=null) return e;
		}
		//check interaction with same-level entities
		others = pi.getEntities(this, others);
		for (int i = 0; i < others.length && others[i]!= null; i++) {
			if (id!= null && others[i].intValue() != id.intValue()) {
				e = maybeAttack(bi, myEnergy, others[i]);
				if (e != null) {
					return e;
				}
			}
			others[i]= null;
		}
		
		//try to attack or catch
		for(PointInfo npi: bi.getNeighbourInfo(this)){
			others = npi.getEntities(this, others);
			for (int i = 0; i < others.length && others[i]!= null; i++) {
				if (id!= null && others[i].intValue()!= id.intValue()) {
					e = maybeDistantAttack(bi, myEnergy, others[i]);
					if (e != null) {
						return e;
					}
				}
				others[i]= null;
			}
		}
		
		if(e==null) e=new Event(EventKind.ACTION_EAT,M);

		return e;

	}
	
	
	public Event makeTurnAtTarget(BeingInterface bi){
		PointInfo pi = bi.getPointInfo(this);
	
		//if i find golden, go a round
		Event e=searchForGolden(bi);
		if(e!=null) return e;
		
		//mark non-regular field as source, unless already
		e=searchForRegular(bi);
		if(e!=null) return e;
		
		//if we are at the same position, show i'v been here
		FieldData.removeTarget(pi.getLocation());
		// The reached point is dropped from FieldData's targets before a new one is chosen.
		atTarget = false;
		
		//after all, i have to find a new aim..
		target = FieldData.getTarget(bi,pi.getLocation(), M, S, bi.getEnergy(this));
		return makeTurnToTarget(bi);
	}
	
	public Event makeTurnToTarget(BeingInterface bi){
		//if i find golden, go a round
		Event e=searchForGolden(bi);
		if(e!=null) return e;
		
		//mark non-regular field as source, unless already
		e=searchForRegular(bi);
		if(e!=null) return e;
		
		//i have got something to do..
			if((bi.getTurnsCount()>200 || FieldData.getSourceNumber()>FieldData.getGoodSourceNumber())&&(!FieldData.containsGolden(target)&&!FieldData.containsExGolden(target)))
			{
				// Late in the game, a target that is neither golden nor ex-golden is swapped for
				// the nearest such point.
				target=FieldData.getClosestGoldenOrExGolden(bi, bi.getPointInfo(this).getLocation());
				return new Event(EventKind.ACTION_MOVE_TO, bi.stepToward(this, target));
			}
			Location l=bi.stepToward(this, target);
			// atTarget is set when the step taken lands on the target, so the next makeTurn uses
			// makeTurnAtTarget.
			if(l.equals(target)) atTarget = true;
			//choose a not-been place
			for(int i=0;i<10;i++){
				if(!FieldData.containsVisited(l)) 
				{
					return new Event(EventKind.ACTION_MOVE_TO, l);
				}
				l=bi.stepToward(this, FieldData.getTarget(bi,bi.getPointInfo(this).getLocation(), M, S, bi.getEnergy(this)));
				atTarget=l.equals(target);
			}
			return new Event(EventKind.ACTION_MOVE_TO,l);
	}
	
	
	public synchronized Event makeTurn(BeingInterface bi) {
		//keep informed of other parties' energy
		float myEnergy = bi.getEnergy(this);
		// A move drops the old energy entry before the new one is written. Locations are compared
		// by reference.
		if(bi.getPointInfo(this).getLocation()!=oldlocation){
			DecisionMaker.deleteEnergy(id);
			oldlocation=bi.getPointInfo(this).getLocation();
		}
		DecisionMaker.refreshEnergy(id, new Float(myEnergy));
	
		//init: only at first round, mark this as the first golden solid
		if(bi.getTurnsCount()==0) {
			// On turn 0 the start point becomes golden and the being stays there.
			FieldData.addGolden(bi.getPointInfo(this).getLocation());
			atGolden=true;
		}
		// Golden state wins, and a null target also means a golden turn.
		if (target != null&&!atGolden) {		
			if(atSource) return makeTurnAtSource(bi);
			if(atTarget) return makeTurnAtTarget(bi);
			else 
			return makeTurnToTarget(bi);
		}
		else return makeTurnAtGolden(bi);
	}

	private Event maybeAttack(BeingInterface bi, float myEnergy, Integer victim) {
		// Only attacks beings whose owner is not bossHandle, and only above E_attack*M, which is
		// 3.6 for M=6.
		if (bossHandle != bi.getOwner(this, victim) && myEnergy > M*E_attack) {
			return new Event(EventKind.ACTION_ATTACK, victim);
		}
		return null;
	}

	private Event maybeDistantAttack(BeingInterface bi, float myEnergy, Integer victim) {
		if (bossHandle != bi.getOwner(this, victim) && myEnergy > M*E_attack) {
			return new Event(EventKind.ACTION_MOVE_ATTACK, victim);
		}
		return null;
	}

	private Event maybeBorn(float myEnergy){
		// Birth needs strictly more than E_born*M (4.8 for M=6). parameter carries the parent id.
		if (currentCount < maxCount && myEnergy > M*E_born){ 
			BeingParams p = getParams();
			p.parameter = id;
			return new Event(EventKind.ACTION_BORN, p);
		}
		return null;
	}

	public synchronized void processEvent(BeingInterface bi, Event  e) {
		switch (e.kind()) {
			case BEING_BORN:
				// currentCount is static, shared by all beings, and checked against maxCount in
				// maybeBorn.
				currentCount++;
				init(bi, bi.getId(this), (BeingParams) e.param());
				break;
	
	
			case BEING_DEAD:
				FieldData.removeGolden(bi.getPointInfo(this).getLocation());
				DecisionMaker.deleteEnergy(id);
				BroadCaster.removeListener(this);
				currentCount--;
				break;
	
	
			case BEING_ATTACKED: 
				bi.log(this, "attacked by "+e.sender()+" of "+bi.getOwner(this, e.sender())+" damage: "+e.param());
				break;
	
			case BEING_ENERGY_GIVEN: 
				bi.log(this, "got "+e.param()+" energy from "+e.sender()+", now i have "+bi.getEnergy(this));
				break;
				}
			// This runs after every event kind.
			FieldData.resetGiven();
	}
	
	public void changeTarget(Location target) {
		this.target = target;
	}

	public String getName() {
		return "T-REX";
	}

	public void reinit(UserGameInfo gi) {
		// reinit static fields therein
		currentCount = 0;
		bossHandle=null;
	
		// for the output
		Util.log("game " + gi.kind + " maxTurns=" + gi.maxTurns);	
	}
	
	public BeingParams getParams() {
		return new BeingParams(M0, S0);
	}
	
	public String getOwnerName() {
		return boss;
	}
	
	private void init(BeingInterface bi, Integer id, BeingParams p) {
		this.id = id;
		this.M = p.M;
		this.S = p.S;
		others = new Integer[1];
		BroadCaster.addListener(this);

		if (bossHandle == null) { 
			bossHandle = bi.getOwner(this, id);  // hack 
		}

		// Only a child with a parameter registers as second at its birth point.
		if (p.parameter!=null){	
			DeluniData.putSecond(bi.getPointInfo(this).getLocation(),id, bi.getEnergy(this));
		}
		// put current energy level to static map
		DecisionMaker.refreshEnergy(id, bi.getEnergy(this));
		
		//confirm the augmentation
		FieldData.anotherBorn(bi.getPointInfo(this).getLocation());
		
		//if it's neasly over, stay at where i am
		if(bi.getTurnsCount()>200||FieldData.getSourceNumber()>FieldData.getGoodSourceNumber()){
			// Late-game newborns keep a null target, so makeTurn sends them to makeTurnAtGolden.
			atSource = true;
			return;
		}
		// what's next 
		FieldData.removeGolden(bi.getPointInfo(this).getLocation());
		// Otherwise the birth point loses golden status and the newborn heads for a new target.
		target = FieldData.getTarget(bi,bi.getPointInfo(this).getLocation(), M, S, bi.getEnergy(this));
	}
	
}
