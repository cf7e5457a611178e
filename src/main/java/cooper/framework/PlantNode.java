/*
 * Position, sway offset, side flag and leaf kind for one stem segment.
 */
package cooper.framework;

public class PlantNode {
	float x;
	float y;
	float offset;
	boolean right;
	int leafType;
}
