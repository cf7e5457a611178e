/*
 * Animates award pop-ups: a trophy fades in at (400,240), slides toward (128,440), then fades out
 * and goes back to the pool, with sparkles trailing it. The sprite field serves as the fade level,
 * from 0 to 255.
 */
package cooper.framework;

import java.util.ArrayList;

public class TrophyHandler {

	public ArrayList<SimpleSprite2> trophys = new ArrayList<SimpleSprite2>();
	private float updateTime = 0;
	private float updateDelay = .05f;
	SimpleSpriteCollection sparklys = new SimpleSpriteCollection(30);
	private float speedX = 15;
	private float speedY = 10;
	private float lastSparkle = 0;
	private float sparkleDelay = .2f;
	public Pool<SimpleSprite2> trophyPool;

	public TrophyHandler() {
		Pool.PoolObjectFactory<SimpleSprite2> trophyFactory = new Pool.PoolObjectFactory<SimpleSprite2>() {
			public SimpleSprite2 createObject() {
				return new SimpleSprite2();
			}
		};
		trophyPool = new Pool<SimpleSprite2>(trophyFactory, 10);
	}

	public void addTrophy(int sprite) {
		SimpleSprite2 trophy = trophyPool.newObject();
		trophy.x = 400;
		trophy.y = 240;
		trophy.sprite = 0;
		trophy.type = sprite;
		trophys.add(trophy);
		Assets.success.play(1);
	}

	public void updateTrophys(float gt) {
		int len;
		updateTime += gt;
		lastSparkle += gt;
		// At most one step runs per call, and only one delay is subtracted, so extra time carries
		// over to later calls.
		if (updateTime > updateDelay) {
			updateTime -= updateDelay;
			len = trophys.size() - 1;
			// Walking backward keeps removal by index from skipping an element.
			for (int i = len; i >= 0; i--) {
				SimpleSprite2 trophy = trophys.get(i);
				// One shared timer: at most one sparkle per 0.2 seconds across all trophies.
				if(lastSparkle > sparkleDelay) {
					lastSparkle = 0;
					sparklys.addSprite(trophy.x,trophy.y);
				}
				if (trophy.sprite + 15 <= 255 && trophy.x == 400) {
					trophy.sprite += 15;
				} else if (trophy.sprite == 255 && trophy.x - speedX > 128) {
					trophy.x -= speedX;
					trophy.y += speedY;
				} else {
					trophy.x = 128;
					trophy.y = 440;
					trophy.sprite -= 5;
					if (trophy.sprite == 0) {
						freeTrophy(i);
					}
				}
			}
		}
		sparklys.updateSprites(gt);
	}
	public void freeTrophy(int index) {
		trophyPool.free(trophys.get(index));
		trophys.remove(index);
	}
}
