/*
 * Moves one falling barrel down the screen in fixed time steps and checks whether it hits the
 * player's fish. A hit damages and knocks back the fish. Once the barrel passes the bottom, a
 * delay timer restarts it from above the top.
 */
package cooper.framework;

import android.graphics.Rect;

import java.util.Random;

public class BarrelSystem {
	public SimpleSprite barrel;
	public boolean soundEnabled;
	
	public float barrelTime = 0;
	public float barrelDelay = 30;
	private float currentOilDistance = 1000;
	private float oilVolume = 0;
	private int oilMaxDistance =  600;
	
	private float plumeTime = 0;
	private float plumeDelay = .05f; 
	private float barrelSpeed = 3;
	
	public int centerX = 800;
	public int degreeOfFreedom = 100;

	private Random rdm;
	private Rect barrelRect;
	private Rect barrelAdj;
	private Rect user;
	
	public BarrelSystem() {
		barrelAdj = new Rect();
		barrelRect = new Rect(0, 0, 100, 100);
		rdm = new Random();
		barrel = new SimpleSprite();
		user = new Rect();
		
		reset();
		
	}
	
	/**
	 * Returns true only on the step that registers a hit, so the caller can react once per
	 * collision.
	 */
	public boolean updateBarrel(float gt, UserFish fish) {
		// While y is below 1100, the barrel moves 3 px every 0.05 s, about 60 px/s, stepping
		// through 8 plume frames.
		if(barrel.y < 1100) {
			plumeTime += gt;
			if(plumeTime > plumeDelay) {
				plumeTime -= plumeDelay;
				barrel.sprite = (barrel.sprite + 1) % 8;
				barrel.y += barrelSpeed;
				
				// Centres the 100 by 100 hit box on the barrel's position.
				barrelAdj.set(barrelRect);
				barrelAdj.offset(barrel.x - barrelRect.centerX(), barrel.y - barrelRect.centerY());
		
				// A 24 by 24 box around the fish; intersect() shrinks this rectangle in place,
				// which is why it is rebuilt on every step.
				user = new Rect((int)fish.x - 12, (int)fish.y - 12, (int)fish.x + 12, (int)fish.y + 12);
				
				if(user.intersect(barrelAdj)) {				
					// A ghosted fish passes through without damage or knockback.
					if(fish.ghost) return false;
					if(soundEnabled) Assets.weresorry.play(2f);
					
					fish.ghost();
					fish.health--;
					
					// Pushes the fish 12 px per axis away from the barrel centre.
					if(fish.x > barrel.x) fish.addedVelocityX =  12;
					else fish.addedVelocityX = -12;
					
					if(fish.y > barrel.y) fish.addedVelocityY =  12;
					else fish.addedVelocityY = -12;

					return true;
				}
			}
		}
		else {
			// Off screen, the timer resets to 0 instead of carrying the remainder, so the barrel
			// returns after slightly more than barrelDelay (30 s by default).
			barrelTime += gt;
			if(barrelTime > barrelDelay) {
				barrelTime = 0;
				reset();
			}
			return false;
		}
		
		return false;
	}
	
	/**
	 * Places the barrel just above the top edge, using the height of the loaded barrel image, so
	 * Assets.barrel must be loaded first.
	 */
	public void reset() {
		barrel.x = centerX;
		barrel.y = -Assets.barrel.getHeight();
		barrel.sprite = 0;

		
	}
}
