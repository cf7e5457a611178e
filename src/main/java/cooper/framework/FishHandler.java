/*
 * Spawns, moves and recycles the non-player fish of an underwater game, and drives the eye-ball
 * and bubble effects that depend on them. Every 0.6 s of game time, update tallies the population
 * by size and, while it is below the cap for the player's size, spawns the size that lags furthest
 * behind its target share. addFish2 resets a pooled Fish and hands it to one of four spawners,
 * which place krill schools, small schools, large fish or sharks just off screen. updateFish then
 * advances every group each frame, fleeing from, chasing or drifting past the UserFish, and
 * returns anything that has left the screen to its pool. Shared per-frame state such as
 * eyeBallType, currentClosest and closestShark is reset at the start of updateFish and refined by
 * each per-kind method, so those methods expect to be called from it.
 */
package cooper.framework;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

public class FishHandler {

	public boolean krill;
	
	/**
	 * Accumulates game time in updateFish and is reset to 0 only when a larger fish is near
	 * (eyeBallType 2) and more than scaredDelay seconds have built up.
	 */
	private float scaredTime = 0;
	private float scaredDelay = 1.5f;
	
	/**
	 * Base frame time in seconds; the updaters advance a sprite once spriteUpdate exceeds twice
	 * this, that is 0.06 s.
	 */
	private float standardSpriteDelay = .03f;
	
	/**
	 * Reset to 9999 at the start of each updateFish and lowered by shark() to the distance of the
	 * nearest shark, so it stays 9999 when no shark exists.
	 */
	public float closestShark = 9999;
	
	//Fish Spawn Information
	
	public int userSize;
	
	/**
	 * Bonus cycle run by update: bonusTime counts up, bonus switches on after bonusDelay (100) and
	 * off again after bonusDuration (25), and each switch restarts the count. While bonus is on,
	 * determineNextSpawnSize always returns 0.
	 */
	public float bonusTime = 0;
	public float bonusDuration = 25;
	public float bonusDelay = 100;
	public boolean bonus = false; 
	
	/**
	 * Set by tallyPopulation2 and compared against desiredPopulation. A krill school or a small
	 * school counts as one unit, however many fish it holds.
	 */
	int totalPopulation = 0;
	/**
	 * Fraction of spawn units per fish size 0..9, rewritten by tallyPopulation2.
	 */
	float[] actualFishPopulations =     {0,0,0,0,0,0,0,0,0,0};
	/**
	 * Row index is the player's size and column index is a fish size; each entry is the target
	 * share of spawn units for that fish size. For example, row 1 asks for 40% krill, 25% size 1
	 * and 35% size 2.
	 */
	float[][] desiredFishPopulations = {{1,00,00,00,00,00,00,00,00,00},
			                            {00.40f,00.25f,00.35f,00,00,00,00,00,00,00},
			                            {00.25f,00.25f,00.20f,00.20f,00,00,00.10f,00,00,00},
			                            {00.25f,00.15f,00.15f,00.20f,00.20f,00,00.025f,00.02f,00,0.005f},
			                            {00.20f,00.15f,00.15f,00.10f,00.20f,00.20f,00,00.10f,00,00},
			                            {00.15f,00.10f,00.10f,00.15f,00.10f,00.20f,00.15f,00.10f,00,00.05f},
			                            {00.10f,00.10f,00.10f,00.10f,00.10f,00.10f,00.20f,00.10f,00.10f,00.05f},
			                            {00.10f,00.10f,00.05f,00.05f,00.10f,00.10f,00.10f,00.10f,00.20f,00.10f},
			                            {00.10f,00.05f,00.05f,00.05f,00.10f,00.05f,00.10f,00.10f,00.15f,00.25f},
			                            {00.10f,00.10f,00.10f,00.10f,00.10f,00.10f,00.10f,00.10f,00.10f,00.10f}};
	/**
	 * Cap on spawn units per player size; update only spawns while totalPopulation is below the
	 * entry for the current size.
	 */
	private int[] desiredPopulation = new int[]{15,16,17,18,19,20,21,22,28,32};
	
	//Bubble Trail
	public BubbleTrail bubbleTrail = new BubbleTrail(); 
	/**
	 * Seconds between bubble puffs left by a chasing predator, timed through each fish's lastWake.
	 */
	private float wakeDelay = .05f;
	
	/**
	 * Shark timer used only by addFish: sharkTime grows in updateFish, and once it passes
	 * randomShark a shark is spawned and the threshold drops by 10, from 240 to 230 and so on.
	 */
	private float randomShark = 240;
	private float sharkTime = 0;
	
	//Eye Ball
	public int eyeBallType = 0;
	public int eyeBallDistance = 300;
	/**
	 * Reset to 300 every frame, so only fish nearer than 300 px become the tracked nearest.
	 */
	public int currentClosest = 999;
	/**
	 * Scratch value overwritten by each per-kind updater with the truncated distance to the
	 * player.
	 */
	public int currentDistance = 0;
	
	public int[] spriteUpdate = {30,30,60,180,180,60,30,30};
	
	private int maxAddedVelocity = 3;
	/**
	 * Step for the addedGlide triangle wave; 3 divided by 0.0666667 gives about 45 calls to rise
	 * from 0 to maxAddedVelocity and another 45 to fall back.
	 */
	private float glideVelocityDecrement = 0.06666667f;
	
	//Vertical glide offsets per sprite frame, used by humbleFish
	private int[] fishGlide = {0,2,2,2,2,-2,-2,-2,-2,-2,-2,-2,-2,2,2,2};
	/**
	 * Accumulates game time toward the next spawn check in update.
	 */
	private float updateTime = 0;
	private float updateDelay = .6f;
	
	/**
	 * Height in px of a top band kept clear; small fish and krill are clamped to at least
	 * advertisementBound + 32.
	 */
	public int advertisementBound = 75;
	
	/**
	 * Large fish of sizes 6 to 8. Each live Fish sits in exactly one of these containers and goes
	 * back to fishPool when it leaves.
	 */
	public ArrayList<Fish> fishs;
	/**
	 * Each inner list is one krill school taken from schoolPool; empty schools are returned by
	 * freeKrillSchool.
	 */
	public ArrayList<ArrayList<Fish>> krillSchools;
	public ArrayList<SmallSchool> smallSchools;
	public ArrayList<Fish> sharks;
	
	private Random rdm;
	public int totalFishSizes = 16;
	
	/**
	 * Objects are drawn with newObject and handed back with free; the factories below only build a
	 * fresh instance when the pool supplies none.
	 */
	public Pool<Fish> fishPool;
	public Pool<SmallSchool> smallSchoolPool;
	public Pool<ArrayList<Fish>> schoolPool; 
	
	/**
	 * Per-call decay applied by updateSmallSchool to a school fish's added velocity.
	 */
	public float velocityDecrement = .03f;
	
	private long lastFishUpdate = 0; 
	
	/**
	 * Player distances in px that trigger reactions: krill flee within 150, groupers and wolves
	 * chase within 275, anglers within 300 and sharks within 350.
	 */
	private int krillDistance = 150;
	private int grouperDistance = 275;
	private int anglerDistance = 300;
	private int squidDistance = 300;
	public int sharkDistance = 350;
	
	/**
	 * Filled by tallyPopulation for addFish's prey-versus-predator choice.
	 */
	public int edibleCount = 0;
	public int predatorCount = 0;
	/**
	 * Target share of edible fish; addFish spawns prey while the edible share is below this value.
	 */
	private float predatorToPrey = .5f;
	/**
	 * True while any shark exists at the start of updateFish; shark() also sets it while chasing.
	 */
	public boolean shark = false;
	
	float scale;
	private int width;
	private int height;

	/**
	 * Screen size w and h in px bounds every spawn and clamp. The spawners call Random.nextInt on
	 * values derived from height, so height must exceed 300 for makeShark, 256 for makeLargeFish
	 * and 128 + advertisementBound for makeSmallSchool, or nextInt throws
	 * IllegalArgumentException.
	 */
	public FishHandler(int w, int h, float scale) {
		fishs = new ArrayList<Fish>();
		krillSchools = new ArrayList<ArrayList<Fish>>();
		smallSchools = new ArrayList<SmallSchool>();
		sharks = new ArrayList<Fish>();
		rdm = new Random();

		updateTime = 0;
		updateDelay = .6f;
		
		
		this.scale = scale; 
		
		width = w;
		height = h;
		
		Log.d("FISH FISH FISH", "WIDTH:"+w);
		Log.d("FISH FISH FISH", "Height:"+h);
		
		Pool.PoolObjectFactory<Fish> factory = new Pool.PoolObjectFactory<Fish>() {
			@Override
			public Fish createObject() {
				return new Fish();
			}
		};
		fishPool = new Pool<Fish>(factory, 150);
		
		Pool.PoolObjectFactory<SmallSchool> smallSchoolFactory = new Pool.PoolObjectFactory<SmallSchool>() {
			@Override
			public SmallSchool createObject() {
				return new SmallSchool();
			}
		};
		smallSchoolPool = new Pool<SmallSchool>(smallSchoolFactory, 14);
		
		Pool.PoolObjectFactory<ArrayList<Fish>> krillFactory = new Pool.PoolObjectFactory<ArrayList<Fish>>() {
			@Override
			public ArrayList<Fish> createObject() {
				return new ArrayList<Fish>();
			}
		};
		schoolPool = new Pool<ArrayList<Fish>>(krillFactory, 10); 
	}
	
	/**
	 * Called each frame with the player's size, which must be 0..9 because it indexes the
	 * ten-entry desiredPopulation and desiredFishPopulations. The bonus timer only runs for sizes
	 * 1 to 7; any other size turns bonus off immediately.
	 */
	public void update(int size, float gameTime) {
		
		if(size > 0 && size < 8)
		{
		
		bonusTime += gameTime;
		
		if(!bonus && bonusTime > bonusDelay){
			bonus = true;
			bonusTime = 0;
		}
		else if(bonus && bonusTime > bonusDuration)
		{
			bonus = false;
			bonusTime = 0;
		}
		
		}
		else
			bonus = false; 
		
		updateTime += gameTime;
		
		if(updateTime > updateDelay)
		{
			// Subtracting keeps the leftover time, so a 0.7 s frame leaves 0.1 s toward the next
			// check. Still, at most one fish is spawned per call, however much time has passed.
			updateTime -= updateDelay;
			
			// Tallying must come first, because determineNextSpawnSize reads the fractions that
			// tallyPopulation2 writes into actualFishPopulations.
			tallyPopulation2();
			
			if(totalPopulation < desiredPopulation[size])
			{
				addFish2(determineNextSpawnSize(size));
			}
		}
	}
	
	/**
	 * Clears every field the spawners and updaters read, so no value left on a pooled Fish carries
	 * over, then dispatches by size: 0 makes a krill school, 1 to 5 a small school, 6 to 8 a large
	 * fish, and 9 or more a shark. Each spawner overwrites speed, so the random speed set here
	 * never survives.
	 */
	public void addFish2(int size){
		Fish fish = fishPool.newObject();
		fish.size = size;
		fish.sprite = 0;
		fish.switchSprite = false;
		fish.spriteUpdate = 0;
		fish.addedVelocityX = 0;
		fish.addedVelocityY = 0;
		fish.addedGlide = 0;
		fish.increase = true;
		fish.lastWake = 0f;
		fish.speed = rdm.nextInt(2);
		
		if(fish.size == 0)
			makeKrill(fish);
		else if(fish.size >= 1 && fish.size <= 5)
			makeSmallSchool(fish);
		else if(fish.size < 9)
			makeLargeFish(fish);
		else
			makeShark(fish);
	}

	/**
	 * Alternative spawn policy that balances edible fish against predators instead of using the
	 * target tables. It needs tallyPopulation(size) to run first so the counts are current.
	 */
	public void addFish(int size, float gameTime) {
		
		tallyPopulation(size);
		
		Fish fish = fishPool.newObject();
		fish.sprite = 0;
		fish.switchSprite = false; 
		fish.spriteUpdate = 0;
		fish.addedVelocityX = 0;
		fish.addedVelocityY = 0;
		fish.increase = true;
		fish.lastWake = 0f;
		fish.speed = rdm.nextInt(2);

		if (size == 0) {
			// Krill
			fish.size = 0;
			
		} else {
			
			// Caps how far above the player a predator can be. Size 3 gives 6, capped to 2, so the
			// predator is size 4 or 5; size 8 gives 1, so the predator is always size 9.
			int adjustedPredator = 9 - size; 
			
			if(adjustedPredator > 2)
				adjustedPredator = 2; 
			
			
			// The shark timer overrides every other choice. It shortens by 10 each time, so sharks
			// come sooner as play goes on.
			if(sharkTime > randomShark){
				sharkTime -= randomShark;
				randomShark -= 10;
				fish.size = 9;
			}
			else if(size < 9)
			{
			
				if(predatorCount == 0) //If no predators on screen, add Predator
				{
				fish.size = size + 1 + rdm.nextInt(adjustedPredator);
				}
				else if(edibleCount == 0) //If no edible fish on screen, add snack
				{
					fish.size = rdm.nextInt(size + 1);
				}
				else if(predatorToPrey > ((float)edibleCount/(float)(predatorCount + edibleCount))) //If percentage of prey is below desired 
				{
					fish.size = rdm.nextInt(size + 1);
				}
				else
				{
					fish.size = size + 1 + rdm.nextInt(adjustedPredator);
				}
			}
			else
			{
				// At the top size any of the ten sizes can appear.
				fish.size = rdm.nextInt(10);
			}
		}

		if (fish.size == 0) {
			makeKrill(fish);
		} else if (fish.size >= 1 && fish.size <= 5) {
			makeSmallSchool(fish);
		} else if (fish.size < 9) {
			makeLargeFish(fish);
		} else {
			makeShark(fish);
		}
	}
	
	/**
	 * Builds a krill school from the passed fish, which sets the side of entry, the speed sign and
	 * the base row. Members copy its speed and direction and trail behind it.
	 */
	public void makeKrill(Fish fish){
		fish.speed = 2*scale;
		switch (rdm.nextInt(2)) {
		case 0:
			fish.speed = -fish.speed;
			break;
		}
		
		// The school starts 48 px off the edge it swims away from, so it drifts in from that side.
		if (fish.speed > 0) {
			fish.x = -48;
		} else {
			fish.x = width + 48;
		}
		// Base row lies between advertisementBound + 24 and advertisementBound + 24 + height/2 −
		// 1.
		fish.y = fish.y = advertisementBound + 24 + rdm.nextInt(height / 2);
		
		ArrayList<Fish> krillSchool = schoolPool.newObject(); 
		// i counts rows, placed 32 to 47 px apart downward, and j counts columns, placed 32 to 47
		// px apart behind the leader with up to 11 px of jitter.
		for (int i = 0; i < rdm.nextInt(4) + 3; i++) {
			for (int j = 0; j < rdm.nextInt(5) + 3; j++) {
				Fish f = fishPool.newObject();
				f.size = 0;
				if(fish.speed > 0)
					f.x = fish.x - (rdm.nextInt(12)+(rdm.nextInt(16)+32)*j);
				else
					f.x = fish.x  + (rdm.nextInt(12)+(rdm.nextInt(16)+32)*j);
				f.y = fish.y + ((rdm.nextInt(16)+32)*i);
				
				f.speed = fish.speed;
				// A random start frame keeps members out of step; krill() wraps it into 0..7 on
				// its first advance.
				f.sprite = rdm.nextInt(14);
				f.direction = fish.direction; 
				// Only members strictly inside 32..height−32 join the school.
				if(f.y < height - 32 && f.y > 32)		
					krillSchool.add(f);
			}
		}
		krillSchools.add(krillSchool);
	}
	
	/**
	 * Builds a small school in columns behind a leader. Sizes 1 and 2 use 32×24 px spacing with
	 * 10/8 px jitter, and sizes 3 to 5 use 64×48 px spacing with 21 px jitter.
	 */
	public void makeSmallSchool(Fish fish){
		SmallSchool smallSchool = smallSchoolPool.newObject();
		
		int xlen = 0;
		int ylen = 0;
		int rdmSeedX = 0;
		int rdmSeedY = 0;
		// Row offsets in units of ylen: odd columns use the first two (−1, +1) and even columns
		// the last three (−2, 0, +2), giving a staggered lattice.
		int newY[] = new int[5];
		newY[0] = -1;
		newY[1] = 1;
		newY[2] = -2;
		newY[3] = 0;
		newY[4] = 2;
		
		switch(fish.size)
		{
		case 1:
			xlen = 32;
			ylen = 24;
			rdmSeedX = 10;
			rdmSeedY = 8;
			
			break;
		case 2:
			xlen = 32;
			ylen = 24;
			rdmSeedX = 10;
			rdmSeedY = 8;
			
			break;
		case 3:
			xlen = 64;
			ylen = 48;
			rdmSeedX = 21;
			rdmSeedY = 21;
			
			break;
		case 4:
			xlen = 64;
			ylen = 48;
			rdmSeedX = 21;
			rdmSeedY = 21;
			
			break;
		case 5:
			xlen = 64;
			ylen = 48;
			rdmSeedX = 21;
			rdmSeedY = 21;
			
			break;
		}
		
		// Columns after the leader run 1..len−1. With len 4, columns 1, 2 and 3 add 2, 3 and 2
		// fish, so the school holds at most 8 fish including the leader.
		int len = rdm.nextInt(4)+1; 
		smallSchool.group.add(fish);
		fish.speed = 3*scale;
		switch (rdm.nextInt(2)) {
		case 0:
			fish.speed = -fish.speed;
			break;
		}
		// Leader row lies between advertisementBound + 64 and height − 65.
		fish.y = advertisementBound + 64 + rdm.nextInt(height - 128 - advertisementBound);
		if (fish.speed > 0) {
			fish.x = -64;
		} else {
			fish.x = width + 64;
		}
		
		int negate; 
		
		// negate places followers on the side opposite the direction of travel, so they trail the
		// leader into view.
		if(fish.speed > 0)
			negate = -1;
		else
			negate = 1; 
		
		for(int i = 1; i < len; i++){
			if(i % 2 != 0){
				for(int j = 0; j < 2; j++){
					Fish fish2 = fishPool.newObject();
					// rdm.nextInt(seed*2) + seed yields seed..3·seed−1; for size 1 that adds 10 to
					// 29 px.
					fish2.x = fish.x + (xlen*i*negate) + (rdm.nextInt(rdmSeedX*2) + rdmSeedX);
					fish2.y = fish.y + (newY[j]*ylen) + (rdm.nextInt(rdmSeedY*2) + rdmSeedY);
					fish2.size = fish.size;
					fish2.sprite = rdm.nextInt(8);
					fish2.speed = fish.speed; 
					fish2.direction = fish.direction;
					fish2.addedVelocityX = 0;
					fish2.addedVelocityY = 0;
					// Followers outside the vertical band go straight back to the pool instead of
					// joining the school.
					if(fish2.y < height - 32 && fish2.y > advertisementBound + 32)
						smallSchool.group.add(fish2);
					else
						fishPool.free(fish2);
				}
			}
			else{
				for(int j = 2; j < newY.length; j++){
					Fish fish2 = fishPool.newObject();
					fish2.x = fish.x + (xlen*i*negate) + (rdm.nextInt(rdmSeedX*2) + rdmSeedX);
					fish2.y = fish.y + (newY[j]*ylen) + (rdm.nextInt(rdmSeedY*2) + rdmSeedY);
					fish2.size = fish.size;
					fish2.sprite = rdm.nextInt(8);
					fish2.speed = fish.speed; 
					fish2.direction = fish.direction;
					fish2.addedVelocityX = 0;
					fish2.addedVelocityY = 0;
					if(fish2.y < height - 32 && fish2.y > advertisementBound + 32)
						smallSchool.group.add(fish2);
					else
						fishPool.free(fish2);
				}
			}
		}
		// Clears the eaten flags a pooled SmallSchool may carry from an earlier use.
		smallSchool.memberEaten = false;
		smallSchool.memberEatenAt = 0;
		smallSchools.add(smallSchool); 
		
	}
	
	/**
	 * Size 8 is forced to swim left and size 7 to swim right; other sizes pick a side at random.
	 * direction is true when moving right, and y falls between 192 and height − 65.
	 */
	public void makeLargeFish(Fish fish){
		fish.speed = 4*scale;
		switch (rdm.nextInt(2)) {
		case 0:
			fish.speed = -fish.speed;
			break;
		}
		if(fish.size == 8 && fish.speed > 0)
			fish.speed = fish.speed * -1;
		
		if(fish.size == 7 && fish.speed < 0)
			fish.speed = fish.speed * -1;
		
		if (fish.speed > 0) {
			fish.x = -76;
			fish.direction = true;
		} else {
			fish.x = width + 76;
			fish.direction = false;
		}
		
		fish.y = rdm.nextInt(height - 256) + 192;
		fishs.add(fish);
	}
	
	/**
	 * Like makeLargeFish but with no size-based side rule, a 100 px off-screen start and a row
	 * between 200 and height − 101.
	 */
	public void makeShark(Fish fish){
		fish.speed = 4*scale;
		switch (rdm.nextInt(2)) {
		case 0:
			fish.speed = -fish.speed;
			break;
		}
		if (fish.speed > 0) {
			fish.x = -100;
			fish.direction = true;
		} else {
			fish.x = width + 100;
			fish.direction = false;
		}
		fish.y = rdm.nextInt(height - 300) + 200;
		sharks.add(fish);
	}

	/**
	 * Per-frame update of all fish. Each list is walked from its end so remove(i) never skips an
	 * element. Krill run before the other groups, and krill() sets eyeBallType to 1 without
	 * checking for 2, so a later 2 from a larger fish survives the frame.
	 */
	public void updateFish(UserFish userFish, float gameTime) {
		int i;
		
		bubbleTrail.updateSprites(gameTime);
		
		closestShark = 9999;
		
		if(sharks.size() > 0){
			shark = true;
	
		}
		else
			shark = false;
		
		sharkTime += gameTime; 
		
		currentClosest = 300;
		eyeBallType = 0;
		
		lastFishUpdate = System.currentTimeMillis(); 
		
		for(i = krillSchools.size() - 1; i >= 0; i--) {
			ArrayList<Fish> school = krillSchools.get(i); 
			for(int j = school.size() - 1; j >= 0; j--) {
				Fish fish = school.get(j); 
				krill(fish, userFish, gameTime);
				// A fish is dropped once it is 64 px past the edge it swims toward; it is freed to
				// the pool before being removed from its list.
				if(fish.speed > 0 && fish.x > width + 64) {
					fishPool.free(fish);
					school.remove(j);
				}
				else if(fish.speed < 0 && fish.x < -64) {
					fishPool.free(fish);
					school.remove(j);
				}
			}
			// Returning emptied schools keeps tallyPopulation's school.group.get(0) on non-empty
			// groups only.
			if(school.size() == 0) {
				freeKrillSchool(i);
			}
		}
		
		for(i = smallSchools.size() - 1; i >= 0; i--){
			SmallSchool school = smallSchools.get(i);
			updateSmallSchool(school, userFish, gameTime);
			if(school.group.size() == 0) {
				freeSmallSchool(i);
			}
		}
		
		for(i = sharks.size() - 1; i >= 0; i--) {
			Fish fish = sharks.get(i);
			shark(fish, userFish, gameTime);
			if(fish.speed > 0 && fish.x > width + 64) {
				fishPool.free(fish);
				sharks.remove(i);
			}
			else if(fish.speed < 0 && fish.x < -64) {
				fishPool.free(fish);
				sharks.remove(i);
			}
		}
		
		for(i = fishs.size() - 1; i >= 0; i--){
			//If fish within certain distance Check their size compared to ours
			Fish fish = fishs.get(i);
			
			switch(fish.size){
			case 6:
				grouper(fish, userFish, gameTime);
				break;
			case 7:
				wolf(fish, userFish, gameTime);
				break;
			case 8:
				angler(fish, userFish, gameTime);
				break;
			}
			
			if(fish.speed > 0 && fish.x > width + 64) {
				freeFish(i);
			}
			else if(fish.speed < 0 && fish.x < -64) {
				freeFish(i);
			}
		}
		
		scaredTime += gameTime;
		
		if(eyeBallType == 2 && scaredTime > scaredDelay)
			scaredTime = 0;
		
		// Invincibility overrides any scared look with plain tracking.
		if(userFish.invincible)
			eyeBallType = 1; 
	}
	
	/**
	 * Unlike the other updaters, this treats spriteUpdate as a wall-clock timestamp in
	 * milliseconds and advances a frame every 30 ms.
	 */
	public void maggot(Fish fish){
		fish.x += fish.speed;
		if(System.currentTimeMillis() > fish.spriteUpdate + 30){
			fish.spriteUpdate = System.currentTimeMillis();
			fish.sprite = (fish.sprite+1) % 8;
		}
		
	}
	
	/**
	 * Moves one krill. Within krillDistance of a non-ghost player, a powered-up player pulls the
	 * krill toward it (x by turning, y by 2.5 px), and otherwise the krill turns and slides away.
	 * The withinDistance flag then stays set until lastWake, growing 0.05 per call out of range,
	 * passes 3, which takes roughly sixty calls.
	 */
	public void krill(Fish fish, UserFish userFish, float gameTime){
		currentDistance = (int) Math.sqrt(Math.pow((userFish.x - fish.x), 2) + Math.pow((userFish.y - fish.y), 2));
		if (currentDistance < krillDistance && userFish.ghost == false) {
			fish.withinDistance = true; 
			fish.lastWake = 0;
			
			if(userFish.powerUp)
			{
				if (userFish.x > fish.x && fish.speed < 0) {
					fish.speed = -fish.speed;
				}
				if (userFish.x < fish.x && fish.speed > 0) {
					fish.speed = -fish.speed;
				}
				if (userFish.y > fish.y){
					fish.y += 2.5;
				}
				if (userFish.y < fish.y){
					fish.y -= 2.5;
				}
			}
			else
			{
				if (userFish.x > fish.x && fish.speed > 0) {
					fish.speed = -fish.speed;
				}
				if (userFish.x < fish.x && fish.speed < 0) {
					fish.speed = -fish.speed;
				}
				if (userFish.y > fish.y){
					fish.y -= 2.5;
				}
				if (userFish.y < fish.y)
				{
					fish.y += 2.5;
				}
			}
		}
		else
		{
			fish.lastWake += .05;
			if(fish.lastWake > 3)
				fish.withinDistance = false;
		}
	fish.x += fish.speed;
	// Clamps the krill to the band between advertisementBound + 32 and height − 32.
	if (fish.y > height - 32)
	{
		fish.y = height - 32;
	} else if (fish.y < advertisementBound + 32)
	{
		fish.y = advertisementBound + 32;
	}
	fish.spriteUpdate += gameTime; 
	if(fish.spriteUpdate > standardSpriteDelay * 2)
	{
		// Subtracting the frame time keeps the remainder, so the animation rate does not drift
		// with frame length.
		fish.spriteUpdate -= (standardSpriteDelay * 2);
		fish.sprite = (fish.sprite+1) % 8;
	}
	
	if(currentDistance < currentClosest)
	{
		currentClosest = currentDistance;
		eyeBallType = 1;
	}
}
	
	/**
	 * Moves each fish of a small school. A fish no larger than a powered-up player within 200 px
	 * steps 2 px toward it on each axis. The outside push in addedVelocityX decays by
	 * velocityDecrement toward 0, and addedVelocityY moves the fish upward while positive.
	 */
	public void updateSmallSchool(SmallSchool smallSchool, UserFish userFish, float gameTime){
		int i;
		for(i = smallSchool.group.size() - 1; i >= 0; i--){
			Fish fish = smallSchool.group.get(i); 
			currentDistance = (int) Math.sqrt(Math.pow((userFish.x - fish.x), 2) + Math.pow((userFish.y - fish.y), 2));
			
			
			if(userFish.powerUp && fish.size <= userFish.size && currentDistance < 200 )
			{
				if(fish.x > userFish.x)
					fish.x -= 2;
				if(fish.x < userFish.x)
					fish.x += 2;
				if(fish.y > userFish.y)
					fish.y -= 2;
				if(fish.y < userFish.y)
					fish.y += 2;
			}
			
			fish.x += fish.speed + fish.addedVelocityX;
			fish.y -= fish.addedVelocityY;
			
			if(fish.addedVelocityX > 0){
				if(fish.addedVelocityX - velocityDecrement >= 0)
					fish.addedVelocityX -= velocityDecrement;
				else
					fish.addedVelocityX = 0;
			}
			else if(fish.addedVelocityX < 0){
				if(fish.addedVelocityX + velocityDecrement <= 0)
					fish.addedVelocityX += velocityDecrement;
				else
					fish.addedVelocityX = 0;
			}
			
			// Only a positive vertical push decays gradually; a negative value fails the test and
			// is zeroed in one call.
			if(fish.addedVelocityY - velocityDecrement >= 0)
				fish.addedVelocityY -= velocityDecrement;
			else
				fish.addedVelocityY = 0;
			
			if (fish.y > height - 32)
			{
				fish.y = height - 32;
			} else if (fish.y < advertisementBound + 32)
			{
				fish.y = advertisementBound + 32;
			}
			fish.spriteUpdate += gameTime; 
			if(fish.spriteUpdate > standardSpriteDelay * 2)
			{
				fish.spriteUpdate -= (standardSpriteDelay * 2);
				fish.sprite = (fish.sprite+1) % 8;
			}
			
			// A larger fish within 200 px scares the eye, and that blocks the nearest-fish update
			// just below.
			if(fish.size > userFish.size && currentDistance < 200)
			{

					eyeBallType = 2;
			}
			
			if(currentDistance < currentClosest && eyeBallType != 2)
			{
				currentClosest = currentDistance;
				eyeBallType = 1;
			}
			
			if(fish.speed > 0 && fish.x > width + 64) {
				fishPool.free(fish);
				smallSchool.group.remove(i);
			}
			else if(fish.speed < 0 && fish.x < -64) {
				fishPool.free(fish);
				smallSchool.group.remove(i);
			}
			// Extra decay for strong pushes: an addedVelocityX of 5 becomes 4.97 after the step
			// above and then 3.97 here.
			if(Math.abs(fish.addedVelocityX) > 2)
			{
				if(fish.addedVelocityX > 0){
					if(fish.addedVelocityX - 1.0f >= 0)
						fish.addedVelocityX -= 1;
					else
						fish.addedVelocityX = 0;
				}
				else if(fish.addedVelocityX < 0){
					if(fish.addedVelocityX + 1.0f <= 0)
						fish.addedVelocityX += 1;
					else
						fish.addedVelocityX = 0;
				}
			}
		}
	
	}
	
	/**
	 * Glides through fishGlide by the current frame and animates on a 30 ms wall clock; size 3
	 * cycles 8 frames and the others 16, matching the 16 offsets.
	 */
	public void humbleFish(Fish fish){
		fish.x += fish.speed;
		fish.y += fishGlide[fish.sprite];
		if(System.currentTimeMillis() > fish.spriteUpdate + 30){
			fish.spriteUpdate = System.currentTimeMillis();
			if(fish.size == 3)
				fish.sprite = (fish.sprite+1) % 8;
			else
				fish.sprite = (fish.sprite+1) % 16; 
		}
	}
	
	/**
	 * Updates a size-6 fish. It chases only when the player is within grouperDistance, more than
	 * 64 px ahead in its facing direction, smaller and not a ghost; otherwise it cruises at speed
	 * + addedVelocityX and faces the sign of that sum. While chasing it leaves a bubble behind its
	 * tail every wakeDelay.
	 */
	public void grouper(Fish fish, UserFish userFish, float gameTime){
		
		currentDistance = (int) Math.sqrt(Math.pow((userFish.x - fish.x), 2) + Math.pow((userFish.y - fish.y), 2));
		if (currentDistance < grouperDistance) {
			
			if(userFish.powerUp && fish.size <= userFish.size && currentDistance < 200 )
			{
				if(fish.x > userFish.x)
					fish.x -= 2;
				if(fish.x < userFish.x)
					fish.x += 2;
				if(fish.y > userFish.y)
					fish.y -= 2;
				if(fish.y < userFish.y)
					fish.y += 2;
			}

			// && binds tighter than ||, so this reads as (facing right and player more than 64 px
			// right) or (facing left and player more than 64 px left).
			if (fish.direction && userFish.x > fish.x + 64 || fish.direction == false && userFish.x < fish.x - 64) {
				if(userFish.size < fish.size && userFish.ghost == false){
					fish.lastWake += gameTime;
					if(fish.lastWake > wakeDelay)
					{
						fish.lastWake -= wakeDelay;
						if(fish.direction)
						{
							bubbleTrail.addSprite((int)fish.x - 32 + 10 - rdm.nextInt(20), (int)fish.y + 10 - rdm.nextInt(20));
						}
						else
						{
							bubbleTrail.addSprite((int)fish.x + 32 + 10 - rdm.nextInt(20), (int)fish.y + 10 - rdm.nextInt(20));
						}
					}
					// Steps 2.5 px toward the player's row, or snaps onto it when within 2.5 px
					// unless the player is invincible.
					if (userFish.y - fish.y > 2.5) {
						fish.y += 2.5;
					} 
					else if(userFish.y - fish.y < -2.5){
						fish.y -= 2.5;
					}
					else{
						if(!userFish.invincible)
						fish.y = userFish.y;
					}
					// The chase step is 4 px plus addedVelocityX in either direction; within 4 px
					// the fish snaps onto the player's x unless the player is invincible.
					if (userFish.x - fish.x > 4) {
						fish.x += 4 + fish.addedVelocityX;
						fish.direction = true;
					} else if (userFish.x - fish.x < -4) { 
						fish.x -= 4 + fish.addedVelocityX;
						fish.direction = false;
					} 
					else {
						if(!userFish.invincible)
						fish.x = userFish.x;
					}
				} else {
					if (fish.speed + fish.addedVelocityX > 0) {
						fish.direction = true;
					} else {
						fish.direction = false;
					}
					fish.x += fish.speed + fish.addedVelocityX;
				}
			} else {
				if (fish.speed + fish.addedVelocityX > 0) {
					fish.direction = true;
				} else {
					fish.direction = false;
				}
				fish.x += fish.speed + fish.addedVelocityX;
			}
		} else {
			if (fish.speed + fish.addedVelocityX > 0) {
				fish.direction = true;
			} else {
				fish.direction = false;
			}
			fish.x += fish.speed + fish.addedVelocityX;
		}
		
		//Check if Added Velocity decreases
		if(fish.addedVelocityX > 0){
			if(fish.addedVelocityX - 1.0f >= 0)
				fish.addedVelocityX -= 1;
			else
				fish.addedVelocityX = 0;
		}
		else if(fish.addedVelocityX < 0){
			if(fish.addedVelocityX + 1.0f <= 0)
				fish.addedVelocityX += 1;
			else
				fish.addedVelocityX = 0;
		}
		
		//Simulate Glide
		if(fish.increase)
		{
			if(fish.addedGlide + glideVelocityDecrement <= maxAddedVelocity)
				fish.addedGlide += glideVelocityDecrement;
			else
			{
				fish.addedGlide = maxAddedVelocity;
				fish.increase = !fish.increase; 
			}
		}
		else
		{
			if(fish.addedGlide - glideVelocityDecrement >= 0)
				fish.addedGlide -= glideVelocityDecrement;
			else
			{
				fish.addedGlide = 0;
				fish.increase = !fish.increase; 
			}
		}
		
		fish.spriteUpdate += gameTime; 
		// Frame delay shrinks as the push grows: 0.06 − int(addedVelocityX)·0.015, so a push of 2
		// gives 0.03 s, 4 or more advances every call, and −2 slows it to 0.09 s. Resetting to 0
		// drops any leftover time.
		if(fish.spriteUpdate > (standardSpriteDelay * 2) - (((int)fish.addedVelocityX) * (standardSpriteDelay / 2)))
		{
			fish.spriteUpdate = 0;
			fish.sprite = (fish.sprite+1) % 8;
		}
		
		if(fish.size > userFish.size && currentDistance < 200)
		{
				eyeBallType = 2;
		}
		
		if(currentDistance < currentClosest && eyeBallType != 2)
		{
			currentClosest = currentDistance;
			eyeBallType = 1;
		}
	}
	
	/**
	 * Updates a size-7 fish with the grouper's rules and range. Facing is set to true on every
	 * path except the leftward chase step, which leaves it as it was; makeLargeFish starts size 7
	 * moving right.
	 */
	public void wolf(Fish fish, UserFish userFish, float gameTime){
		currentDistance = (int) Math.sqrt(Math.pow((userFish.x - fish.x), 2) + Math.pow((userFish.y - fish.y), 2));
		if(currentDistance < grouperDistance)
		{
			if(userFish.powerUp && fish.size <= userFish.size && currentDistance < 200 )
			{
				if(fish.x > userFish.x)
					fish.x -= 2;
				if(fish.x < userFish.x)
					fish.x += 2;
				if(fish.y > userFish.y)
					fish.y -= 2;
				if(fish.y < userFish.y)
					fish.y += 2;
			}
			
			if(fish.direction && userFish.x > fish.x + 64 || fish.direction == false && userFish.x < fish.x - 64){
				if(userFish.size < fish.size && userFish.ghost == false){
					fish.lastWake += gameTime;
					if(fish.lastWake > wakeDelay)
					{
						fish.lastWake -= wakeDelay;
						if(fish.direction)
						{
							bubbleTrail.addSprite((int)fish.x - 32 + 10 - rdm.nextInt(20), (int)fish.y + 10 - rdm.nextInt(20));
						}
						else
						{
							bubbleTrail.addSprite((int)fish.x + 32 + 10 - rdm.nextInt(20), (int)fish.y + 10 - rdm.nextInt(20));
						}
					}
					if(userFish.y - fish.y > 2.5)
					{
						fish.y += 2.5;
					}
					else if(userFish.y - fish.y < -2.5)
					{
						fish.y -= 2.5;
					}
					else
					{
							if(!userFish.invincible)
							fish.y = userFish.y;
					}
					if(userFish.x - fish.x > 4)
					{
						fish.x += 4 + fish.addedVelocityX;
						fish.direction = true;
					}
					else if(userFish.x - fish.x < -4)
					{
						fish.x -= 4 + fish.addedVelocityX; 
					}
					else
					{
							if(!userFish.invincible)
							fish.x = userFish.x;
					}
				}
				else{
					if(fish.speed + fish.addedVelocityX > 0)
						fish.direction = true;
					else
						fish.direction = true; 
					fish.x += fish.speed + fish.addedVelocityX;
				}
			}
			else{
				fish.direction = true;
				fish.x += fish.speed + fish.addedVelocityX;
			}
		}
		else{
			fish.direction = true;
			fish.x += fish.speed + fish.addedVelocityX;
		}
		
		//Check if Added Velocity decreases
		if(fish.addedVelocityX > 0){
			if(fish.addedVelocityX - 1.0f >= 0)
				fish.addedVelocityX -= 1;
			else
				fish.addedVelocityX = 0;
		}
		else if(fish.addedVelocityX < 0){
			if(fish.addedVelocityX + 1.0f <= 0)
				fish.addedVelocityX += 1;
			else
				fish.addedVelocityX = 0;
		}
		
		//Simulate Glide
		if(fish.increase)
		{
			if(fish.addedGlide + glideVelocityDecrement <= maxAddedVelocity)
				fish.addedGlide += glideVelocityDecrement;
			else
			{
				fish.addedGlide = maxAddedVelocity;
				fish.increase = !fish.increase; 
			}
		}
		else
		{
			if(fish.addedGlide - glideVelocityDecrement >= 0)
				fish.addedGlide -= glideVelocityDecrement;
			else
			{
				fish.addedGlide = 0;
				fish.increase = !fish.increase; 
			}
		}
		
		fish.spriteUpdate += gameTime; 
		if(fish.spriteUpdate > (standardSpriteDelay * 2) - (((int)fish.addedVelocityX) * (standardSpriteDelay / 2)))
		{
			fish.spriteUpdate = 0;
			fish.sprite = (fish.sprite+1) % 8;
		}
		
		if(fish.size > userFish.size && currentDistance < 200)
		{
				eyeBallType = 2;
		}
		
		if(currentDistance < currentClosest && eyeBallType != 2)
		{
			currentClosest = currentDistance;
			eyeBallType = 1;
		}
	}
	
	/**
	 * Updates a size-8 fish within anglerDistance. The vertical chase step is 3 px plus
	 * addedVelocityY with no snap, and outside range facing is set to false, matching
	 * makeLargeFish's leftward start for size 8.
	 */
	public void angler(Fish fish, UserFish userFish, float gameTime){
		
		currentDistance = (int) Math.sqrt(Math.pow((userFish.x - fish.x), 2) + Math.pow((userFish.y - fish.y), 2));
		if(currentDistance < anglerDistance)
		{
			if(userFish.powerUp && fish.size <= userFish.size && currentDistance < 200 )
			{
				if(fish.x > userFish.x)
					fish.x -= 2;
				if(fish.x < userFish.x)
					fish.x += 2;
				if(fish.y > userFish.y)
					fish.y -= 2;
				if(fish.y < userFish.y)
					fish.y += 2;
			}
			
			// Entering range for the first time arms switchSprite, which plays the extra frames
			// below once.
			if(fish.withinDistance == false)
			{
				fish.switchSprite = true; 
			}
			
			fish.withinDistance = true; 

			if(fish.direction && userFish.x > fish.x + 64 || fish.direction == false && userFish.x < fish.x - 64){
				if(userFish.size < fish.size && userFish.ghost == false){
					fish.lastWake += gameTime;
					if(fish.lastWake > wakeDelay)
					{
						fish.lastWake -= wakeDelay;
						if(fish.direction)
						{
							bubbleTrail.addSprite((int)fish.x - 32 + 10 - rdm.nextInt(20), (int)fish.y + 10 - rdm.nextInt(20));
						}
						else
						{
							bubbleTrail.addSprite((int)fish.x + 32 + 10 - rdm.nextInt(20), (int)fish.y + 10 - rdm.nextInt(20));
						}
					}
					if(userFish.y - fish.y > 3)
					{
						fish.y += 3 + fish.addedVelocityY;
					}
					else if(fish.y - userFish.y > 3)
					{
						fish.y -= 3 + fish.addedVelocityY;
					}
					if(userFish.x - fish.x > 4)
					{
						fish.x += 4 + fish.addedVelocityX;
						fish.direction = true; 
					}
					else if(userFish.x - fish.x < -4)
					{
						fish.x -= 4 + fish.addedVelocityX;
						fish.direction = false; 
					}
					else
					{
						if(!userFish.invincible)
						fish.x = userFish.x;
					}
				}
				else{
					if(fish.speed + fish.addedVelocityX > 0)
						fish.direction = true;
					else
						fish.direction = false;
					fish.x += fish.speed + fish.addedVelocityX;
				}
			}
			else{
				if(fish.speed + fish.addedVelocityX > 0)
					fish.direction = true;
				else
					fish.direction = false;
				fish.x += fish.speed + fish.addedVelocityX;
			}
		}
		else{
			fish.direction = false; 
			fish.x += fish.speed + fish.addedVelocityX;
		}
		//Check if Added Velocity decreases
		if(fish.addedVelocityX > 0){
			if(fish.addedVelocityX - 1.0f >= 0)
				fish.addedVelocityX -= 1;
			else
				fish.addedVelocityX = 0;
		}
		else if(fish.addedVelocityX < 0){
			if(fish.addedVelocityX + 1.0f <= 0)
				fish.addedVelocityX += 1;
			else
				fish.addedVelocityX = 0;
		}
		
		//Simulate Glide
		if(fish.increase)
		{
			if(fish.addedGlide + glideVelocityDecrement <= maxAddedVelocity)
				fish.addedGlide += glideVelocityDecrement;
			else
			{
				fish.addedGlide = maxAddedVelocity;
				fish.increase = !fish.increase; 
			}
		}
		else
		{
			if(fish.addedGlide - glideVelocityDecrement >= 0)
				fish.addedGlide -= glideVelocityDecrement;
			else
			{
				fish.addedGlide = 0;
				fish.increase = !fish.increase; 
			}
		}
		
		fish.spriteUpdate += gameTime; 
		if(fish.spriteUpdate > (standardSpriteDelay * 2) - (((int)fish.addedVelocityX) * (standardSpriteDelay / 2)))
		{
			fish.spriteUpdate = 0;
			// The armed sequence jumps to frame 8, runs 9, 10 and 11, then wraps to 0 ((11+1) %
			// 12) and disarms, returning to the normal 0..7 cycle.
			if(fish.switchSprite)
			{
				if(fish.sprite < 8)
					fish.sprite = 8;
				else
					fish.sprite = (fish.sprite+1) % 12;
				if(fish.sprite == 0)
					fish.switchSprite = !fish.switchSprite; 
			}
			else
				fish.sprite = (fish.sprite+1) % 8;
		}
		
		if(fish.size > userFish.size && currentDistance < 200)
		{
			
				eyeBallType = 2;
		}
		
		if(currentDistance < currentClosest && eyeBallType != 2)
		{
			currentClosest = currentDistance;
			eyeBallType = 1;
		}
	}
	
	/**
	 * Updates a shark. It chases a smaller, non-ghost player within sharkDistance whose row is
	 * less than 250 px away, leaving two bubbles 64 px behind every wakeDelay; otherwise it
	 * cruises at speed + addedVelocityX. Both added velocities then decay by 1 per call toward 0.
	 */
	public void shark(Fish fish, UserFish userFish, float gameTime){
		
		currentDistance = (int) Math.sqrt(Math.pow((userFish.x - fish.x), 2) + Math.pow((userFish.y - fish.y), 2));
		
		if(currentDistance < sharkDistance && userFish.ghost == false && userFish.size < fish.size && Math.abs(userFish.y - fish.y) < 250){
			
			if(userFish.powerUp && fish.size <= userFish.size && currentDistance < 200 )
			{
				if(fish.x > userFish.x)
					fish.x -= fish.addedVelocityX + 2;
				if(fish.x < userFish.x)
					fish.x += fish.addedVelocityX + 2;
				if(fish.y > userFish.y)
					fish.y -= fish.addedVelocityY + 2;
				if(fish.y < userFish.y)
					fish.y += fish.addedVelocityY + 2;
			}
			
			shark = true;
			fish.lastWake += gameTime;
			if(fish.lastWake > wakeDelay)
			{
				fish.lastWake -= wakeDelay;
				if(fish.direction)
				{
					bubbleTrail.addSprite((int)fish.x - 64 + 10 - rdm.nextInt(20), (int)fish.y + 10 - rdm.nextInt(20));
					bubbleTrail.addSprite((int)fish.x - 64 + 10 - rdm.nextInt(20), (int)fish.y + 10 - rdm.nextInt(20));
				}
				else
				{
					bubbleTrail.addSprite((int)fish.x + 64 + 10 - rdm.nextInt(20), (int)fish.y + 10 - rdm.nextInt(20));
					bubbleTrail.addSprite((int)fish.x + 64 + 10 - rdm.nextInt(20), (int)fish.y + 10 - rdm.nextInt(20));
				}
			}
			if(userFish.y - fish.y > 2)
			{
				fish.y += (2 + fish.addedVelocityY);
			}
			else if(userFish.y - fish.y < -2)
			{
				fish.y -= (2 + fish.addedVelocityY); 
			}
			else
			{
				if(!userFish.invincible)
				fish.y = userFish.y;
			}
			if(userFish.x - fish.x > 5)
			{
				// The horizontal chase step is ±4.5 px with addedVelocityX added to it as a signed
				// value; within 5 px the shark snaps onto the player's x unless the player is
				// invincible.
				fish.x += (4.5 + fish.addedVelocityX);
				fish.direction = true; 
			}
			else if(userFish.x - fish.x < -5) {
				fish.x += (-4.5 + fish.addedVelocityX);
				fish.direction = false; 
			}
			else
			{
				if(!userFish.invincible)
				fish.x = userFish.x;
			}
		}
		else{
			if(fish.speed > 0)		
				fish.direction = true;
			else		
				fish.direction = false;
			fish.x += fish.speed + fish.addedVelocityX;
		}
		
		fish.spriteUpdate += gameTime; 
		if(fish.spriteUpdate > standardSpriteDelay * 2)
		{
			fish.spriteUpdate = 0;
			fish.sprite = (fish.sprite+1) % 8;
		}
		
		if(fish.addedVelocityY > 0){
			if(fish.addedVelocityY - 1.0f >= 0)
				fish.addedVelocityY -= 1;
			else
				fish.addedVelocityY = 0;
		}
		else if(fish.addedVelocityY < 0){
			if(fish.addedVelocityY + 1.0f <= 0)
				fish.addedVelocityY += 1;
			else
				fish.addedVelocityY = 0;
		}
		
		if(fish.addedVelocityX > 0){
			if(fish.addedVelocityX - 1.0f >= 0)
				fish.addedVelocityX -= 1;
			else
				fish.addedVelocityX = 0;
		}
		else if(fish.addedVelocityX < 0){
			if(fish.addedVelocityX + 1.0f <= 0)
				fish.addedVelocityX += 1;
			else
				fish.addedVelocityX = 0;
		}
		
		// Sharks scare the eye from 250 px, farther than the 200 px used for other fish.
		if(fish.size > userFish.size && currentDistance < 250)
			eyeBallType = 2;
		
		if(currentDistance < currentClosest && eyeBallType != 2)
		{
			currentClosest = currentDistance;
			eyeBallType = 1;
		}
		
		if(currentDistance < closestShark){
			closestShark = currentDistance;
		}
	}
	
	/**
	 * Rebuilds actualFishPopulations as fractions. Each krill school and each non-empty small
	 * school counts as one unit under its size, and large fish and sharks count one each. Example:
	 * 2 krill schools, one size-1 school and one grouper give 4 units, so the fractions are 0.5,
	 * 0.25 and 0.25.
	 */
	public void tallyPopulation2(){
		for(int i = 0; i < actualFishPopulations.length; i++)
			actualFishPopulations[i] = 0; 
		
		for(ArrayList<Fish> list : krillSchools)
			actualFishPopulations[0] += 1;
		
		for(Fish fish : fishs)
			actualFishPopulations[fish.size] += 1;
		
		for(SmallSchool school : smallSchools)
			if(school.group.size() > 0)
				actualFishPopulations[school.group.get(0).size] += 1;
		
		for(Fish fish : sharks)
			actualFishPopulations[fish.size] += 1;
		
		totalPopulation = 0;
		for(int i = 0; i < actualFishPopulations.length; i++)
			totalPopulation += actualFishPopulations[i];
		
		// Divides by the unit count, turning counts into shares that sum to 1.
		for(int i = 0; i < actualFishPopulations.length; i++)
			actualFishPopulations[i] = actualFishPopulations[i] / totalPopulation;
	}
	
	/**
	 * Returns the size whose target share for the player's size exceeds its actual share by the
	 * most. Ties go to the lowest index because the comparison is strict. Example for size 1:
	 * actual 0.5, 0.25, 0.25 gives differences −0.10, 0, +0.10, so size 2 is spawned.
	 */
	public int determineNextSpawnSize(int size){
		float[] differences = new float[desiredFishPopulations[0].length];
		
		for(int i = 0; i < differences.length; i++)
			differences[i] = desiredFishPopulations[size][i] - actualFishPopulations[i];
		
		// Starting at −1 lets the first difference win, since every difference is at least −1.
		float largest = -1;
		int toSpawn = 0; 
		for(int i = 0; i < differences.length; i++)
			if(differences[i] > largest){
				largest = differences[i]; 
				toSpawn = i; 
			}
		
		if(bonus)
			toSpawn = 0;
		
		return toSpawn;
	}
	
	/**
	 * Counts for addFish: large fish and small-school members no bigger than size are edible, and
	 * the rest are predators. Krill schools count as one edible each, and only when size is 0.
	 * Sharks are always predators.
	 */
	public void tallyPopulation(int size){
		edibleCount = 0;
		predatorCount = 0; 
		
		for(Fish fish : fishs){
			if(fish.size <= size)
				edibleCount++;
			else
				predatorCount++;
		}
		
		if(size < 1)
		{
			for(ArrayList<Fish> list : krillSchools)
				edibleCount++;
		}
		
		for(SmallSchool school : smallSchools){
			// A whole school is judged by its first member, so every group must be non-empty;
			// updateFish removes empty ones.
			if(school.group.get(0).size <= size)
				edibleCount += school.group.size();
			else
				predatorCount += school.group.size();
		}
		
		for(Fish fish : sharks)
			predatorCount++;
	}
	
	/**
	 * The index must be valid; callers walk lists backward so earlier indices stay put after
	 * remove.
	 */
	public void freeSmallSchool(int index){
		smallSchoolPool.free(smallSchools.get(index));
		smallSchools.remove(index);
	}
	
	public void freeKrillSchool(int index){
		schoolPool.free(krillSchools.get(index));
		krillSchools.remove(index);
	}
	
	public void freeFish(int index){
		fishPool.free(fishs.get(index));
		fishs.remove(index);
	}
	
	/**
	 * Only sets withinDistance and restarts lastWake, holding the flag for the next sixty or so
	 * out-of-range krill() calls; speed and position are left unchanged here. The distance is
	 * truncated to int before the comparison with 30.
	 */
	public void scareKrill(int x, int y){
		int i;
		//Startle every krill within 30 pixels of the given point

		for(i = krillSchools.size() - 1; i >= 0; i--) {
			ArrayList<Fish> school = krillSchools.get(i);
			for(int j = school.size() - 1; j >= 0; j--) {
				Fish fish = school.get(j); 
				int distance = (int) Math.sqrt(Math.pow((x - fish.x), 2) + Math.pow((y - fish.y), 2));
				if(distance < 30) {
					fish.withinDistance = true; 
    				fish.lastWake = 0;
				}
			}
		}
	}
	
}
