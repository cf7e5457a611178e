/*
 * Holds the position, shape type and swing phase in degrees of one chain link.
 */
package cooper.framework;

public class ChainLink {
	float x;
	float y;
	int type;
	float offset;
}
