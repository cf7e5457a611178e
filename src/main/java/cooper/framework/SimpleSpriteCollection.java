/*
 * Keeps a list of short-lived animated sprites taken from a pool. addSprite places one at frame 0.
 * Once more than frameChange seconds have built up, updateSprites advances every sprite by one
 * frame. A sprite that reaches numSprite is returned to the pool and removed from the list.
 */
package cooper.framework;

import java.util.ArrayList;

public class SimpleSpriteCollection {
    public Pool<SimpleSprite> spritePool;
    public ArrayList<SimpleSprite> sprites = new ArrayList<SimpleSprite>();

    public float frameChange = 0.06f;

    public float lastUpdate = 0f;

    public int numSprite = 12;

    public SimpleSpriteCollection(int poolSize) {
        Pool.PoolObjectFactory<SimpleSprite> factory = new Pool.PoolObjectFactory<SimpleSprite>() {
            @Override
            public SimpleSprite createObject() {
                return new SimpleSprite();
            }
        };
        spritePool = new Pool<SimpleSprite>(factory, poolSize);
    }

    /**
     * index must be valid in sprites; the sprite goes back to the pool before it leaves the list.
     */
    public void freeSprite(int index)
    {
        spritePool.free(sprites.get(index));
        sprites.remove(index);
    }

    public void addSprite(int xx, int yy)
    {
        SimpleSprite ss = spritePool.newObject();
        ss.x = xx;
        ss.y = yy;
        ss.sprite = 0;
        sprites.add(ss);

    }

    public void updateSprites(float gt)
    {
        lastUpdate += gt;
        if (lastUpdate > frameChange)
        {
            // The leftover time is kept, and at most one frame advances per call. For example, gt
            // 0.2 advances once and leaves 0.14 for the next call.
            lastUpdate -= frameChange;
            int len = sprites.size()-1;
            if (len >= 0)
            {
                // Walking backwards lets freeSprite remove entries without skipping the sprite
                // that follows.
                for (int i = len;i>=0;i--)
                {
                    SimpleSprite ss = sprites.get(i);
                    ss.sprite = ss.sprite + 1;
                    if (ss.sprite>=numSprite)
                    {
                        freeSprite(i);
                    }
                }
            }
        }
    }
}
