/*
 * Creates Tree records from a pool at random spots and moves each tree's sprite frame forward on
 * its own timer.
 */
package cooper.framework;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Random;

public class TreeHandler {
	public ArrayList<Tree> trees = new ArrayList<Tree>();
	Random rdm = new Random();
	public int updateDelay = 30;
	int numSprite = 360;
	public int width, height;
	public Pool<Tree> treePool;

	public TreeHandler(int width,int height) {
		this.width = width;
		this.height = height;
		
		Pool.PoolObjectFactory<Tree> factory = new Pool.PoolObjectFactory<Tree>() {
			public Tree createObject() {
				return new Tree();
			}
		};
		treePool = new Pool<Tree>(factory, 30);
	}

	public void addTree() {
		Tree tree = treePool.newObject();
		// Keeps x between 64 and width minus 65; width must be above 128 or nextInt throws.
		tree.x = (rdm.nextInt(width - 128) + 64);
		tree.sprite = rdm.nextInt(360);
		tree.foreGround = rdm.nextBoolean();
		tree.width = rdm.nextInt(30) + 7;
		switch (rdm.nextInt(3)) {
		case 0:
			tree.color = Color.BLUE;
			break;
		case 1:
			tree.color = Color.BLUE;
			break;
		case 2:
			tree.color = Color.BLUE;
			break;
		default:
			break;
		}
		// Per-tree frame delay of 30 to 89 milliseconds, checked against System.currentTimeMillis
		// in updateTrees.
		tree.delay = rdm.nextInt(60) + 30;
		trees.add(tree);
	}

	public void updateTrees() {
		for (int i = trees.size() - 1; i >= 0; i--) {
			Tree tempTree = trees.get(i);
			if (System.currentTimeMillis() > tempTree.lastUpdate + tempTree.delay) {
				tempTree.lastUpdate = System.currentTimeMillis();
				// Steps ten frames forward and wraps at numSprite, so 355 becomes 5; lastUpdate
				// starts at 0, so a new tree advances on its first update.
				tempTree.sprite = (tempTree.sprite + 10) % numSprite;
			}
		}
	}
}
