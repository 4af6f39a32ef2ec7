// Stand-in for the game engine's API (not part of this project): only the members the T-REX calls.
package quametix.bi;

public class BeingParams {
	public float M;
	public float S;
	public Object parameter;

	public BeingParams(float M, float S) {
		this.M = M;
		this.S = S;
	}
}
