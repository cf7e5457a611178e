/*
 * Data for one animated tree, filled and advanced by TreeHandler.
 */
package cooper.framework;

public class Tree {
	long lastUpdate = 0;
	int sprite = 0;
	int x;
	int width;
	int delay;
	int color;
	boolean foreGround;
}
