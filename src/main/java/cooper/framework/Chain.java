/*
 * Simulates a hanging chain of alternating link shapes that swings sideways when the fish swims
 * into it. Each link has a phase that updateLinks advances by 18 degrees per step, and its
 * horizontal shift is cos(phase) times a shared intensity. On contact, recurseCos realigns all
 * phases so the wave starts at the touched link, and intensity then decays back to zero over time.
 */
package cooper.framework;

import android.graphics.Rect;

import java.util.ArrayList;

public class Chain {
	public boolean soundEnabled = true;
	public ArrayList<ChainLink> links = new ArrayList<ChainLink>();
	private Rect link1 = new Rect(0, 0, 56, 56);
	private Rect link2 = new Rect(0, 0, 20, 56);
	int blah;
	private int seed = 0;
	float intensity = 0;
	float chainTime = 0;
	float chainDelay = .05f;
	public boolean reactive =  true;
	float chainLinkUpdate = 0;
	public float chainLinkUpdateDelay = .05f;
	
	float chainNoiseTime = 0;
	float chainNoiseDelay = 1;
	
	float maxLinkOffset = 0;
	
	/**
	 * Links alternate type 0 and 1 and sit size px apart, starting at y = -20; phases are 18
	 * degrees apart, so 20 links span a full cycle.
	 */
	public Chain(int length, int x, int size) {
		for(int i = 0; i < length; i++) {
			ChainLink b = new ChainLink();
			b.type = i % 2;
			b.x = x;
			b.y = i * size - 20;
			b.offset = seed;
			links.add(b);
			seed = (seed + 18) % 360;
		}
	}
	
	public void updateChainCos(UserFish fish, float gt) {
		updateLinks(gt);
		
		// Only updated while fish.size is below 11; larger sizes keep the last value.
		if(fish.size + 1 < 12) maxLinkOffset = fish.size + 1;
		chainTime += gt;
		chainNoiseTime += gt;
		
		Rect link;
		Rect user = new Rect((int)(fish.x - 16), (int)fish.y - 16, (int)(fish.x + 16), (int)(fish.y + 16));
		
		for(int i = 0; i < links.size(); i++) {
			ChainLink c = links.get(i);			
			link = new Rect();
			if(c.type == 0) {
				link.set(link1);
				// The link is shifted sideways by cos(phase) * intensity and vertically centred on
				// c.y.
				link.offsetTo((int)(c.x + Math.cos(Math.toRadians(c.offset)) * intensity), (int)c.y - link1.centerY());
			}
			else{
				link.set(link2);
				link.offsetTo((int)(c.x + Math.cos(Math.toRadians(c.offset)) * intensity), (int)c.y - link2.centerY());
			}
			// Contact counts only if the fish would push harder than the current swing; speed 8.5
			// gives intensity 18 px.
			if(Rect.intersects(user, link) && fish.speed / (8.5f) * 18f > intensity) {
				if(chainNoiseTime > chainNoiseDelay) {
					chainNoiseTime = 0;
					
					if(soundEnabled) Assets.chain.play(.5f);
				}
				
				// The swing starts only if the fish is moving toward the link, with phase 0 from
				// the left and 180 from the right.
				if(user.centerX() < link.centerX()) {
					if(fish.velocityX > 0) {
						intensity = fish.speed / (8.5f) * 18f;
						recurseCos(i, 0);
					}
				}
				else{
					if(fish.velocityX < 0) {
						intensity = fish.speed / (8.5f) * 18f;
						recurseCos(i, 180);
					}
				}
			}
		}
		
		// Decays intensity by 0.1 every 0.05 s, about 2 px/s, clamped at 0.
		if(reactive && chainTime > chainDelay) {
			chainTime -= chainDelay;
			
			if(intensity - .1f > 0) intensity -= .1f;
			else intensity = 0;
		}
	}
	
	public void updateLinks(float gt) {
		chainLinkUpdate += gt;
		if(chainLinkUpdate > chainLinkUpdateDelay) {
			chainLinkUpdate -= chainLinkUpdateDelay;
			
			for(ChainLink c: links) {
				c.offset += 18;
				c.offset %= 360;
			}
		}
	}
	
	/**
	 * Sets phases so that link i gets exactly offset; for example, i = 3 with offset 0 starts at
	 * 306, and link 3 gets (306 + 54) % 360 = 0.
	 */
	public void recurseCos(int i, float offset) {
		offset -= 18 * i;
		while(offset < 0) offset += 360;
			
		for(ChainLink c: links) {
			c.offset = offset;
			offset = (offset + 18) % 360;
		}
	}



}
