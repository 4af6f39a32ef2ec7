// Plain stand-in of the game engine (not part of this project): it holds the field and the beings,
// runs the turns, applies the beings' actions and answers their queries, so that the T-REX can be
// started and tried. main(field file, turns) plays a game and prints every action.
package quametix.bi;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import quametix.beings.trex.Deluni;

public class Game implements BeingInterface {
	static final float FULL = 10;

	/** A living being with its place on the field. */
	static class Body {
		final Being being;
		final Integer id;
		final char player;
		final float M;
		Location loc;
		float energy;

		Body(Being being, Integer id, char player, float M, Location loc, float energy) {
			this.being = being;
			this.id = id;
			this.player = player;
			this.M = M;
			this.loc = loc;
			this.energy = energy;
		}
	}

	/** What a being sees of one point. */
	class Point implements PointInfo {
		final Location loc;

		Point(Location loc) {
			this.loc = loc;
		}

		public Location getLocation() {
			return loc;
		}

		public float getGrowthRate(Being me) {
			return growth[loc.x][loc.y];
		}

		public float getCount(Being me) {
			return stock[loc.x][loc.y];
		}

		public Integer[] getEntities(Being me, Integer[] buffer) {
			List<Integer> ids = new ArrayList<>();
			for (Body o : living)
				if (o.loc == loc) ids.add(o.id);
			return ids.toArray(buffer);
		}
	}

	final int width, height;
	/** One Location object a point, since beings compare locations by reference. */
	final Location[][] points;
	final float[][] growth, stock;
	/** One owner object a player, kept for the whole game. */
	final Map<Character, Object> owners = new LinkedHashMap<>();
	/** The living beings, in id order. */
	final List<Body> living = new ArrayList<>();
	int turn, lastId;

	public Game(List<String> rows) {
		height = rows.size();
		width = rows.get(0).length();
		Constants.setSize(width, height);
		points = new Location[width][height];
		growth = new float[width][height];
		stock = new float[width][height];
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++) {
				char c = rows.get(y).charAt(x);
				points[x][y] = new Location(x, y);
				growth[x][y] = c == '*' ? 0.1f : c == '+' ? 0.005f : 0.001f;
				stock[x][y] = FULL;
				if (Character.isUpperCase(c)) {
					owners.put(c, "player " + c);
					Being b = new Deluni();
					float M = b.getParams().M;
					living.add(new Body(b, ++lastId, c, M, points[x][y], M / 2));
				}
			}
	}

	public static void main(String[] args) throws IOException {
		new Game(Files.readAllLines(Path.of(args[0]))).play(Integer.parseInt(args[1]));
	}

	public void play(int turns) {
		start(turns);
		while (turn < turns)
			turn();
		for (Map.Entry<Character, Object> p : owners.entrySet()) {
			int alive = 0;
			float energy = 0;
			for (Body o : living)
				if (o.player == p.getKey()) {
					alive++;
					energy += o.energy;
				}
			System.out.println(p.getValue() + ": " + alive + " beings alive, energy " + energy);
		}
	}

	/** Tells the game's start to the beings' class, then gives each first being its birth. */
	public void start(int turns) {
		living.get(0).being.reinit(new UserGameInfo("stand-in", turns));
		for (Body o : new ArrayList<>(living))
			o.being.processEvent(this, new Event(EventKind.BEING_BORN, o.being.getParams()));
	}

	/** One turn: every living being acts, pays for its life and dies at 0; then the points regrow. */
	public void turn() {
		for (Body o : new ArrayList<>(living))
			act(o.being);
		for (Body o : new ArrayList<>(living)) {
			o.energy -= (float) Math.sqrt(o.M) * 0.001f;
			if (o.energy <= 0) {
				System.out.println(turn + " " + o.id + " " + o.player + " dead");
				o.being.processEvent(this, new Event(EventKind.BEING_DEAD, null));
				living.remove(o);
			}
		}
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++)
				stock[x][y] = Math.min(FULL, stock[x][y] + growth[x][y] * 10);
		turn++;
	}

	/** Asks the being for its action, applies and prints it. */
	public Event act(Being b) {
		Body o = of(b);
		Event e = b.makeTurn(this);
		apply(b, e);
		System.out.println(turn + " " + o.id + " " + o.player + " " + e.kind()
				+ (e.sender() != null ? " " + e.sender() : "")
				+ (e.param() instanceof BeingParams ? "" : " " + e.param()));
		return e;
	}

	public void apply(Being b, Event e) {
		Body o = of(b);
		switch (e.kind()) {
		case ACTION_MOVE_TO:
			Location to = (Location) e.param();
			if (to.x >= 0 && to.y >= 0 && to.x < width && to.y < height
					&& Math.abs(to.x - o.loc.x) <= 1 && Math.abs(to.y - o.loc.y) <= 1)
				o.loc = points[to.x][to.y];
			break;
		case ACTION_EAT:
			float eat = Math.max(0, Math.min((Float) e.param(), Math.min(stock[o.loc.x][o.loc.y], o.M - o.energy)));
			stock[o.loc.x][o.loc.y] -= eat;
			o.energy += eat;
			break;
		case ACTION_GIVE:
			Body receiver = byId(e.sender());
			if (receiver != null) {
				float given = Math.min((Float) e.param(), o.energy);
				o.energy -= given;
				receiver.energy += given;
				receiver.being.processEvent(this, new Event(EventKind.BEING_ENERGY_GIVEN, o.id, given));
			}
			break;
		case ACTION_BORN:
			BeingParams p = (BeingParams) e.param();
			float half = o.energy / 2;
			o.energy = half - 0.2f * o.M;
			Being child;
			try {
				child = b.getClass().getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException ex) {
				throw new IllegalStateException(ex);
			}
			living.add(new Body(child, ++lastId, o.player, p.M, o.loc, half));
			child.processEvent(this, new Event(EventKind.BEING_BORN, p));
			break;
		case ACTION_ATTACK:
			attack(o, byId((Integer) e.param()));
			break;
		case ACTION_MOVE_ATTACK:
			Body victim = byId((Integer) e.param());
			if (victim != null) {
				o.loc = stepToward(b, victim.loc);
				attack(o, victim);
			}
			break;
		}
	}

	void attack(Body o, Body victim) {
		if (victim == null || victim.loc != o.loc)
			return;
		float damage = Math.min(0.1f * o.M, Math.max(0, victim.energy));
		victim.energy -= damage;
		o.energy = Math.min(o.M, o.energy + damage);
		victim.being.processEvent(this, new Event(EventKind.BEING_ATTACKED, o.id, damage));
	}

	Body of(Being b) {
		for (Body o : living)
			if (o.being == b) return o;
		return null;
	}

	Body byId(Integer id) {
		for (Body o : living)
			if (o.id.equals(id)) return o;
		return null;
	}

	/** The living beings, in id order. */
	public List<Being> beings() {
		List<Being> beings = new ArrayList<>();
		for (Body o : living)
			beings.add(o.being);
		return beings;
	}

	public PointInfo getPointInfo(Being me) {
		return new Point(of(me).loc);
	}

	public PointInfo[] getNeighbourInfo(Being me) {
		Location at = of(me).loc;
		List<PointInfo> around = new ArrayList<>();
		for (int y = at.y - 1; y <= at.y + 1; y++)
			for (int x = at.x - 1; x <= at.x + 1; x++)
				if (x >= 0 && y >= 0 && x < width && y < height && (x != at.x || y != at.y))
					around.add(new Point(points[x][y]));
		return around.toArray(new PointInfo[0]);
	}

	public float getEnergy(Being me) {
		return of(me).energy;
	}

	public int getTurnsCount() {
		return turn;
	}

	public float distance(Location a, Location b) {
		return (float) Math.hypot(a.x - b.x, a.y - b.y);
	}

	public Location stepToward(Being me, Location where) {
		Location at = of(me).loc;
		if (where == null)
			return at;
		return points[at.x + Integer.signum(where.x - at.x)][at.y + Integer.signum(where.y - at.y)];
	}

	public Object getOwner(Being me, Integer id) {
		Body o = byId(id);
		return o == null ? null : owners.get(o.player);
	}

	public Integer getId(Being me) {
		return of(me).id;
	}

	public void log(Being me, String text) {
		System.out.println(of(me).id + ": " + text);
	}
}
