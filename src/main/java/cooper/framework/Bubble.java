package cooper.framework;

/**
 * Plain data holder that BubbleHandler mutates in place and recycles through Pool.
 */
public class Bubble {
	/** X coordinate. */
	int x;
	
	/** Bubble type. */
	int type;
	
	/** The trigonometric seed. */
	int seed;
	
	/** Decides left-right start point. */
	int xseed;
	
	/** Y coordinate. */
	int y;
	
	/** Sprite number. */
	int sprite;
	
	/** Determines if bubble is powerup. */
	int powerup;
}
