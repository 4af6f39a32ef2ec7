// Stand-in for the game engine's API (not part of this project): only the members the T-REX calls.
package quametix.bi;

public enum EventKind {
	ACTION_MOVE_TO, ACTION_EAT, ACTION_GIVE, ACTION_BORN, ACTION_ATTACK, ACTION_MOVE_ATTACK,
	BEING_BORN, BEING_DEAD, BEING_ATTACKED, BEING_ENERGY_GIVEN
}
