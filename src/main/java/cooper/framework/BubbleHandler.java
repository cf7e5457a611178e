/*
 * Spawns rising bubbles on a timer and moves them along a cosine sway, reusing Bubble objects
 * through a pool. updateBubbles drives everything: it advances the spawn and power-up timers,
 * calls addBubble when the release delay has passed, and then moves every bubble in fixed steps
 * until it leaves the top.
 */
package cooper.framework;

import java.util.ArrayList;
import java.util.Random;

public class BubbleHandler {	
	public ArrayList<Bubble> bubbles;
	public Pool<Bubble> bubblePool;
	private Random rdm;
	
	private int width;
	private int height;
	
	private float powerUpTimeout = 25;
	private float lastPowerUp = 0;
	public float bubbleReleaseDelay = 3;
	private float lastBubbleRelease = 0;
	private float bubbleUpdateDelay = .06f;
	private float lastBubbleUpdate = 0;
	private int bubbleSway = 32;
	
	public int bubbleSpeedY = 4;
	
	private boolean powerUp;
	
	public BubbleHandler(int w, int h, boolean pu) {
		bubbles = new ArrayList<Bubble>();
		rdm = new Random();
		width = w;
		height = h;
		powerUp = pu;
		
		
		Pool.PoolObjectFactory<Bubble> factory = new Pool.PoolObjectFactory<Bubble>() {
			@Override
			public Bubble createObject() {
				return new Bubble();
			}
		};
		
		// The factory creates new Bubbles when the pool is empty; 60 is the capacity passed to the
		// pool.
		bubblePool = new Pool<Bubble>(factory, 60);
	}
	
	public void addBubble(float gt, int size) {
		
		Bubble b = bubblePool.newObject();
		b.seed = 180;
		// Picks x in [128, width - 128); width must be over 256 or nextInt throws
		// IllegalArgumentException.
		b.x = rdm.nextInt(width - 256) + 128;
		b.xseed = b.x;
		b.y = height + 16;
		b.sprite = 0;
		
		// A power-up can appear only after 25 s of accumulated time. It is then 1 or 2 with equal
		// odds, except that sizes 0 and 9 turn the 2 case into no power-up.
		if(lastPowerUp > powerUpTimeout && powerUp) {
			lastPowerUp -= powerUpTimeout;
			if(rdm.nextFloat() < .5) {
				if(size == 0 || size == 9) b.powerup = 0;
				else b.powerup = 2;
			}
			else b.powerup = 1;
		}
		else b.powerup = 0;
		// Ordinary bubbles get a random type 0 to 2; power-up bubbles always use type 0.
		if(b.powerup == 0) b.type = rdm.nextInt(3);
		else b.type = 0;
		
		
		bubbles.add(b);
	}
	
	public void freeBubble(int i) {
		bubblePool.free(bubbles.get(i));
		bubbles.remove(i);
	}
	
	public void updateBubbles(float gt, int size) {
		lastPowerUp += gt;
		
		lastBubbleRelease += gt;
		if(lastBubbleRelease > bubbleReleaseDelay) {
			lastBubbleRelease -= bubbleReleaseDelay;
			addBubble(gt, size);
		}
		
		lastBubbleUpdate += gt;
		if(lastBubbleUpdate > bubbleUpdateDelay) {
			lastBubbleUpdate -= bubbleUpdateDelay;
			Bubble b;
			// Iterates backwards so that freeBubble removing index i does not skip the next
			// bubble.
			for(int i = bubbles.size() - 1; i >= 0; i--) {
				b = bubbles.get(i);
				if(b.type == 10) b.y -= 10;
				else b.y -= bubbleSpeedY;
				b.seed = (b.seed + 10) % 360;
				// The phase moves 10 degrees every 0.06 s, so one full ±32 px sway takes 36 steps,
				// about 2.16 s.
				b.x = (int)(b.xseed + bubbleSway * Math.cos(b.seed * (Math.PI / 180d)));
				b.sprite = (b.sprite + 1) % 15;
				// Freed once fully above the top edge at y < -16.
				if(b.y < -16) freeBubble(i);
			}
		}
	}
}
