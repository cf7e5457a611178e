/*
 * Animates short-lived bubble sprites drawn from a pool. Each sprite advances one frame every 0.12
 * s and rises by speed until its frames run out, and then it is returned to the pool.
 */
package cooper.framework;

import java.util.ArrayList;

public class BubbleTrail {
	public ArrayList<SimpleSprite> sprites;
	public Pool<SimpleSprite> spritePool;
	
	public float frameChange = .12f;
	public float lastUpdate = 0;
	
	public int numSprite = 11;
	
	public int speed = 0;
	
	public float lastBubble = 0;
	public float bubbleDelay =  2.5f;
	
	public BubbleTrail() {
		sprites = new ArrayList<SimpleSprite>();
		Pool.PoolObjectFactory<SimpleSprite> factory = new Pool.PoolObjectFactory<SimpleSprite>() {
			
			@Override
			public SimpleSprite createObject() {
				return new SimpleSprite();
			}
		};
		
		spritePool = new Pool<SimpleSprite>(factory, 150);
	}
	
	public void freeExplosion(int i) {
		spritePool.free(sprites.get(i));
		sprites.remove(i);
	}
	
	public void addSprite(int x, int y) {
		SimpleSprite s = spritePool.newObject();
		s.x = x;
		 s.y = y;
		 
		s.sprite = 0;
		

		sprites.add(s);
		
		// Resetting lastBubble marks when the last bubble was spawned; bubbleDelay is the spacing
		// a caller can compare it against.
		lastBubble = 0;
	}
	
	public void updateSprites(float gt) {
		lastUpdate += gt;
		if(lastUpdate >= frameChange) {
			lastUpdate -= frameChange;
			int len = sprites.size() - 1;
			if(len < 0) return;
			// Iterates backwards so removals do not skip entries.
			for(int i = len; i >= 0; i--) {
				SimpleSprite s = sprites.get(i);
				s.sprite++;
				s.y -= speed;
				
				// Frames 0 to 11 are shown; the sprite is freed on the 12th tick, about 1.44 s
				// after it is added.
				if(s.sprite > numSprite) {
					freeExplosion(i);
				}
			}
		}
	}
}
