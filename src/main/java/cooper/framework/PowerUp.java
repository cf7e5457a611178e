/*
 * A pickup that starts at the given height with a random x and type. Its drawn x sways by up to 32
 * units on a wall-clock timer.
 */
package cooper.framework;

import java.util.Random;

public class PowerUp {

	public long lastCreation;
	public long lastUpdate = 0;
	public int updateDelay = 60;
	private Random rdm = new Random();
	public PowerUp(int width, int height)
	{
		// Picks x from 128 to width - 129; width must exceed 256 or nextInt throws.
		x = rdm.nextInt(width - 256) + 128;
		drawx = x;
		y = height;
		sprite = 0;
		type = rdm.nextInt(3);
		seed = 0;
	}
	
	public int x;
	public int drawx;
	public int y;
	public int sprite;
	int seed;
	public int type;
	
	public void update() {
		// Steps at most once per updateDelay milliseconds; because lastUpdate starts at 0, the
		// first call always steps.
		if ( System.currentTimeMillis() > lastUpdate + updateDelay)
		{
			lastUpdate = System.currentTimeMillis();
			seed = (seed+10)%360;
			drawx = (int) (x + 32*(Math.cos(Math.toRadians(seed))));
		}
	}	
}
