/*
 * Models a swaying plant stem as a vertical list of nodes spaced 15 units apart, with optional
 * leaves, growth over time and a flower. The constructor builds the starting nodes. updatePlant is
 * then called with elapsed time and does three jobs: it adds nodes up to 32, sets hasFlower after
 * a wait once there are 18 nodes, and advances a sway wave and a leaf sprite index that callers
 * read from the public fields.
 */
package cooper.framework;

import java.util.ArrayList;
import java.util.Random;

public class Plant {

	public Plant(int x, int y, int length)
	{
		plantX = x;
		plantY = y;
    	Random rdm = new Random();
    	// Leaf chance starts at 1/length and becomes (i+6)/length for node i+1. For length 6, the
    	// first node gets a leaf with chance 1/6, and every later node always gets one, since
    	// nextFloat is always below 1.
    	float chance = 1f/length;
    	// seed is already 0 here because field initializers run before the constructor body.
    	int seed2 = seed;
    	for ( int i = 0; i < length; i++ )
    	{
    		seed2 = (seed2+1)%360;
		    PlantNode node = new PlantNode();
            node.y = y - i*15;             
            node.offset = (float)Math.cos(Math.toRadians(seed2));
            if ( rdm.nextFloat() < chance)
            {     
            	node.leafType = rdm.nextInt(2)+1;
            }
            else
            {
            	node.leafType = 0;
            }
            
            if ( i%2 == 0)
            {
            	node.right = true;
            }
            else
            {
            	node.right = false;
            }
    		
            if ( node.leafType == 2)
            {
            	// Type 2 leaves shift the node by -3 to 4 units around the stem's x.
            	node.x = (4-rdm.nextInt(8)) + x;
            }
            else
            {
            	node.x = x;
            }
            // Advances the shared seed by 18 per node; updatePlant later continues the sway from
            // this value.
            seed = (seed + 18)%360;
            chance = (float) (i+6)/length;
            plantNodes.add(node);
    	}
	}

	public ArrayList<PlantNode> plantNodes = new ArrayList<PlantNode>();
	public int leafSprite = 0;
	private int spriteNum = 8;
	private float lastFrame = 0;
	private float frameChange = .1f;
	public float intensity = 16f;
	private int seed = 0;
	private float lastGrowth = 0f;
	private float nextGrowthDelay = 30;
	private int maxSize = 32;
	private float flowerTime = 0f;
	private float flowerDelay = 20f;
	public boolean hasFlower = false;
	public boolean grows = true;

	Random rdm = new Random();
	private int plantX;
	private int plantY;

	public void updatePlant(float gt)
	{
		// The flower timer only runs once the stem has 18 nodes, and it stops after hasFlower is
		// set.
		if ( plantNodes.size() >= 18 && !hasFlower )
		{
			flowerTime += gt;
			if ( flowerTime > flowerDelay )
			{
				flowerTime = 0;
				hasFlower = true;
			}
		}
		

		lastFrame += gt;
		if ( plantNodes.size() < maxSize && grows)
		{
			lastGrowth += gt;
			if ( lastGrowth > nextGrowthDelay )
			{
				// Keeps the overshoot so timing does not drift; the next node then comes after 20
				// to 39 units. A new node keeps offset 0 and no leaf until the next animation
				// step.
				lastGrowth = lastGrowth - nextGrowthDelay;
				nextGrowthDelay = rdm.nextInt(20)+20;
				PlantNode node = new PlantNode();
				node.x = plantX;
				node.y = plantY - plantNodes.size()*15;
				plantNodes.add(node);
			}
		}
		
		if ( lastFrame > frameChange )
		{
			seed = (seed + 6)%360;
			int seed2 = seed;
			lastFrame = lastFrame - frameChange;		
			// Each node's phase lags the previous one by 6 degrees, so the sway travels along the
			// stem. Only one step is taken per call, even if lastFrame holds several frameChange
			// intervals.
			for ( PlantNode node : plantNodes )
	    	{
	            node.offset = (float)Math.cos(Math.toRadians(seed2));
	            seed2 = (seed2+6)%360;
	    	}
			leafSprite = (this.leafSprite + 1)%spriteNum;
		}
	}
}
