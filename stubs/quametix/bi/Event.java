// Stand-in for the game engine's API (not part of this project): only the members the T-REX calls.
package quametix.bi;

public class Event {
	private final EventKind kind;
	private final Integer sender;
	private final Object param;

	public Event(EventKind kind, Object param) {
		this(kind, null, param);
	}

	/** In an ACTION_GIVE the Integer is the receiver. */
	public Event(EventKind kind, Integer sender, Object param) {
		this.kind = kind;
		this.sender = sender;
		this.param = param;
	}

	public EventKind kind() {
		return kind;
	}

	public Integer sender() {
		return sender;
	}

	public Object param() {
		return param;
	}
}
