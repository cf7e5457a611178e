package cooper.framework;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

/**
 * Holds one play session's world. Runs the fixed-step simulation, scrolling, collisions, scoring,
 * voice and sound timing, and the level-up and game-over animations.
 */
public class WorldHD {
	private float whaleJawTime = 0;															// The time counter for whale jaw movement.
	private float whaleJawDelay = 0.06f;													// The delay for movement of the whales jaw.
	private float forcefieldTime = 0;
	private float forceFieldDelay = 1.9f;
	
	/**
	 * Indexed by whaleSprite, which updateMicellaneus wraps with % 11. The array length and that
	 * modulus must stay equal.
	 */
	private int whaleJawOffset[] = { 0, 4, 8, 12, 16, 20, 16, 12, 8, 4, 0 };				// The offsets for the whales jaw movement.
	
	public boolean open = true;																// Is the whales jaw open or closed.
	
	public float eyeballX;																	// The x position of the users eye ball.
	public float eyeballY;																	// The y position of the users eye ball.

	public int levelUpAlpha = 0;															// The alpha of the level up message.
		
	private float levelUpFadeInTime = 0;													// The time counter used for level up messages.
	private float levelUpFadeInDelay = 1;													// The delay used for level up messages.
	
	SimpleSprite levelUpTextSprite = new SimpleSprite();									// The sprite used for the sliding level up message.
	
	private int steps = 0;																	// Steps variable used to determine what step in the algoritm that is currently active.
	
	private int levelTextTargetX = 640;														// The final X position of the level up text.
	private int levelTextTargetY = 480-Assets.textlevel.getHeight()-5;				// The final y position of the level up text.

	public int soundAlpha = 0;																// The alpha of the voice displayed in the corner.
	private float soundTime = 0, soundDuration = 3;											// The time and duration counters used for the voice display.
		
	public float gameDuration = 0;															// The time counter used for gameplay stats.
	public int[] currentGameStats = new int[12];											// An array of gameplay stats.
	
	private float growthDuration = 2.5f, growthTime = 0;										// The time and duration counters used for growth sprite drawing.
		
	public int surfaceWaveSeed = 0;															// The seed that moves the waves at the water's surface.
	
	private float sharkSoundDuration = 0.65f, lastSharkSound = 0;							// The time and duration counters used for thes shark noise.
	private float magnetSoundDuration = 1.5f, lastMagnetSound = 0;							// The time and duration counters used for the magnet sound if the magnet is enabled.
	private float fastUpdateTime = 0, fastUpdateDelay = 0.03f;								// The time and delay counters used in select few sprites.
	private float slowUpdateTime = 0, slowUpdateDelay = 0.09f;								// The time and delay counters used for other sprite updates.
	private float starTime = 0, starDuration = 0.1f;										// The time and duration counters used for the star particles.
		
	public int starSprite = 0;																// The sprite of the star particles.
	public int invincibleSprite = 0;														// The sprite used when the users fish is invincible.
	
	public float paralaxingWave1 = 0, paralaxingWave2 = 0, paralaxingWave3 = 0, paralaxingWave4 = 0;	// The offsets of the paralaxing waves.
	private float paralaxingWaveSpeed1 = 2.0f, paralaxingWaveSpeed2 = 1.2f, paralaxingWaveSpeed3 = 0.75f, paralaxingWaveSpeed4 = 0.4f;	// The speed of the paralaxing waves.
	
	private boolean repeated7 = false;
	
	Matrix messageMatrix = new Matrix();													// The matrix used for drawing the message in game.
	
	float messageTime = 0, messageDelay = 0.1f;												// The time and duration for messages that appear when the user eats.
	float[] messageScale = { 0.25f, 0.5f, 0.75f, 1.0f };									// The scale of the messages.
	int messageScaleIndex = 0;																// The index of the active scale for the message.
				
	private ArrayList<Integer> voiceSounds = new ArrayList<Integer>();						// An array used to determine which voice sound should be played.
	public int emoticon = 0;																// The emoticon displayed above the users fish.
	
	public float eatTime = 8;																// The time used for eat message.
	private float eatDelay = 8;																// The duration used for eat message.
	public float hurtTime = 6;																// The time used for hurt message.
	private float hurtDelay = 6;															// The duration used for hurt message.
	public float scaredTime = 6;															// The time used for scared message.
	private float scaredDelay = 6;															// The duration used for scared message.
	public float idleTime = 3;																// The time used for idle message.
	private float idleDelay = 24;															// The duration used for idle message.
	
	private float bounceTime = 0, bounceDelay = 0.15f;										// The time and duration used for the bounce message.
	private boolean bounce = false;															// Does the bounce sound need to be played.
	
	private float munchTime = 0, munchDelay = 0.15f;										// The time and duration used for the eating message
	
	public String[][] emoticons = { { ":)", ":]", ":}", ";)" }, { ":(", ":[", ":{", ";(" }, { ":*(", ":_(", ":\'(", ":{" }, { "$%&*", "~#@$", "#%*+", "$%^?" } };	// The string representing the emoticons.

	public Rect gameOverRect = new Rect(0, 0, 10, 10);										// The rectangle used in the fading out rectangle in the game over screen.
	public int gameOverAlpha = 0;															// The gameOverAlpha used for a fade out in game over.
	
	private float eatNoiseTime = 0, eatNoiseDelay = 0.1f;									// The time and duration counter used for the eat noise.
	private float voiceAttackTime = 0, voiceAttackDelay = 3;								// The time and duration counter used for the voice attack message.
	
	public int exclamationSprite = 0;														// The sprite used for the exclamation sprite when a ship comes close.	
	
	public int worldHeight, worldWidth;														// The words dimensions.
	public int offsetX, offsetY;															// The offsets of the scrolling map.
	public int maxOffsetX, maxOffsetY;														// The maximun offset X and Y values.
	private int leftBound, rightBound, bottomBound, topBound;								// The left, right, bottom, top bounds change dotted line that follows the user.
	
	public boolean soundEnabled, volumeEnabled;												// Are sound and volume enabled.
	
	public boolean reversed;
	
	public int cliffSprite;																	// The current sprite of the cliff animation.
	
	public PlantSystem plantSystem = new PlantSystem(1, 1, 1), plantSystem2 = new PlantSystem(2, 2, 2);	// The two different plant systems in the level up.
	
	public BarrelSystem barrelSystem = new BarrelSystem();									// The barrel system.
	
	public float fps = 0;																	// The variable keeping track of fps.
	
	public Chain chain1 = new Chain(19, 1500, 32);											// A chain in the cave.
	public Chain chain2 = new Chain(10, 800, 32);											// A chain in the cave.
	public Chain chain3 = new Chain(21, 100, 32);											// A chain in the cave.
	
	public Chain chain4 = new Chain(21, 1200, 16);											// A chain in the cave.
	public Chain chain5 = new Chain(29, 140, 16);											// A chain in the cave.
	public Chain chain6 = new Chain(24, 300, 16);											// A chain in the cave.
	
	private ArrayList<Float> tiltsX = new ArrayList<Float>();								// This arraylist contains samples of x tilt. It is averaged for more accuracy.
	private ArrayList<Float> tiltsY = new ArrayList<Float>();								// This arraylist contains samples of y tilt. It is averaged for more accuracy.
	
	private ArrayList<Float> FPS = new ArrayList<Float>();									// This arraylist contains samples of FPS. It is averaged for more accuracy.
	private int FPSSample = 40;																// The amount of samples taken for FPS.
	private int tiltsSampleSize = 3;														// The amount of samples taken for tilt.
	
	public boolean gameOverAnimation = false, gameOver = false, eatBoxFlash = false;			// Booleans for game over and the eat box.
	public float eatBoxSpriteChange = 0.2f, eatBoxSpriteTime = 0;							// The time and delay used for the eat box flashing.
	public float eatBoxDisplayTime = 0;														// The time used for the eat box
	public float eatBoxDuration = 5;														// The time the eat box is on screen before it dissapears.
	
	public SimpleSprite eatBox = new SimpleSprite();										// The eat box sprite.
	public int magnetSprite = 0;															// The magnet sprite.
	public int whaleSprite = 0;																// The whale sprite.
		
	Fish whale = new Fish();																// A fish object reperesenting the whale in the game.
	
	private float lastWhaleCall = 0, whaleCallDelay = 45;									// The time and delay used to make the whale call.
	private int whaleWatch = 0;																// A counter keeping track of the number of times user went by the whale.
	/**
	 * lastWhaleAppearance starts above the delay (35 > 30), so the whale appears on the first tick
	 * once the user reaches size 9. That tick leaves 5 in the counter.
	 */
	private float lastWhaleAppearance = 35, whaleRespawnDelay = 30;							// The time and delay used for an appearance of the whale.
	
	public boolean growth = false;															// A boolean keeping track of whether the user has leveled up.
	public int growthIndex = 0;																// A variable keeping track of what sprite to draw for the growth animation.
	
	/**
	 * 8 means no heart-loss animation; 0 starts one.
	 */
	public int heartlose = 8;															// A counter to play a heart lose sprite.
	
	/**
	 * Each box is 0.75 of an eighth of the bitmap width by a fraction of its height. Boxes sit at
	 * the origin and are copied and offset per check.
	 */
	public final Rect KRILL_RECT = new Rect( 0, 0, (int) (Assets.fishLeft0.getWidth()/8 * 0.75f), (int) (Assets.fishLeft0.getHeight() * 0.75f) );				// The hit rectangle for krill.
	public final Rect NEMO_RECT = new Rect( 0, 0, (int) (Assets.fishLeft1.getWidth()/8 * 0.75f), (int) (Assets.fishLeft1.getHeight() * 0.75f) );				// The hit rectangle for nemo.
	public final Rect PARROT_RECT = new Rect( 0, 0, (int) (Assets.fishLeft2.getWidth()/8 * 0.75f), (int) (Assets.fishLeft2.getHeight() * 0.75f) );				// The hit rectangle for parrotfish.
	public final Rect SQUIRREL_RECT = new Rect( 0, 0, (int) (Assets.fishLeft3.getWidth()/8 * 0.75f), (int) (Assets.fishLeft3.getHeight() * 0.75f) );			// The hit rectangle for squirrelfish.
	public final Rect SARGENT_RECT = new Rect( 0, 0, (int) (Assets.fishLeft4.getWidth()/8 * 0.75f), (int) (Assets.fishLeft4.getHeight() * 0.75f) );				// The hit rectangle for sargent.
	public final Rect NEEDLE_RECT = new Rect( 0, 0, (int) (Assets.fishLeft5.getWidth()/8 * 0.75f), (int) (Assets.fishLeft5.getHeight() * 0.5f) );				// The hit rectangle for needlefish.
	public final Rect GROUPER_RECT = new Rect( 0, 0, (int) (Assets.fishLeft6.getWidth()/8 * 0.75f), (int) (Assets.fishLeft6.getHeight() * 0.75f) );			// The hit rectangle for grouper.
	public final Rect WOLF_RECT = new Rect( 0, 0, (int) (Assets.fishRight8.getWidth()/8 * 0.75f), (int) (Assets.fishRight8.getHeight() * 0.75f) );				// The hit rectangle for wolf.
	public final Rect ANGLER_RECT = new Rect( 0, 0, (int) (Assets.fishLeft72.getWidth()/8 * 0.75f), (int) (Assets.fishLeft72.getHeight() * 0.65f) );			// The hit rectangle for angler.
	public final Rect SHARK_RECT = new Rect( 0, 0, (int) (Assets.fishLeft9.getWidth()/8 * 0.75f), (int) (Assets.fishLeft9.getHeight() * 0.5f) );				// The hit rectangle for shark.
	public final Rect WHALE_RECT_HEAD = new Rect( 0, 0, 300, (int) (Assets.whalebody.getHeight() * 0.8) );													// The hit rectangle for whale.
	public final Rect WHALE_RECT_TAIL = new Rect( 0, 0, 250, 30 );																			// The hit rectangle for whale tail.
	public final Rect WHALE_RECT_JAW = new Rect( 0, 0, 60, 30 );																			// The hit rectangle for whale jaw.
	
	private int twBound, bwBound, lwBound, rwBound;															// Bounds that are used for user fish collisions with edges of screen.
	
	Random rdm = new Random();																				// The random number generator.
	
	/**
	 * Each simulation step advances 0.03 s.
	 */
	float tickTime = 0, desiredfps = 0.03f;																					// The time and delay used for 30 fps main game loop.
	
	public long bubbleScreenStart = 0;																		// The time the bubble screen started to be shown.
	public int bubbleScreenDuration = 5000;																	// The duration of the bubble screen in milliseconds.
	public boolean bubbleScreen = false;																	// Is the bubble screen currently active.
	
	public int bubbleScreenSprite = 0;																		// The current sprite of the bubble screen blast animation.
	public int bubbleScreenNumSprite = 6;																	// The number of sprites in the bubble screen blast animation.
	
	public int oilSprite = 0;																				// The current sprite of the oil animation.
			
	public float sensitivity = 0.01f, maxSensitivity = 0.75f;												// The sensitivity and maximum sensitivity used for the g sensor.
	
	public int tentacleSprite = 0;																			// The current sprite of the tentacles water affects.
	public int grassSprite = 0;																				// The current sprite of the grass water affects.
	
	private float lastGrassUpdate = 0, updateGrassDelay = 0.06f;											// The time and delay of the tentacles and grass affects.
	
	private int userFishStartSize = 0;																		// The start size of the user fish.
		
	public int xspeed = 0, yspeed = 0;																		// The x and y speeds of the user fish.
	
	public float maxTilt = 1.0f;																			// The maximum amount of tilt.
	private float maxSpeed = 8;																				// The maximum speed of the user fish.
	private float speedIncrease = 0.2f;																		// The increase in speed per size.
	
	public int userEyeballSprite = 0;																		// The sprite of the eye of the users fish.
	
	private int advertisementBound = 75;																	// The extra top bound that keeps the user clear of the advertisement.
	
	public float currentOilDistance = 0;																	// The current distance of the oil splash.
	
	int change;																								// Variable used for growth.
	public int growthSize;																					// Variable used for growth.
	
	public int eatingThreshold = 20;																		// The numeber of ticks taken to consider the user eating.
	public int currentEating = 0;																			// The current number of ticks taken to consider the user eating.
	
	 public int score = 0;																					// The users overall score.
	 public int scoreQueue = 0;																				// The users current score counting up or down to true score already.
	 
	 public SimpleSprite levelUp1 = new SimpleSprite(), levelUp2 = new SimpleSprite(), levelUpText = new SimpleSprite();	// The level up sprites.
	 
	 private float levelUpLag = 0.1f, levelUpCumulative = 0;																// The time and dealy used for the level up sprite.
	 
	 private float skyTime = 0, skyDelay = 1;																				// The time and delay used for the background.
	 
	 private boolean skyUp = true;																							// Is the background's blue component going up.
	 
	 public int r = 0, g = 0, b = 20;																						// The red, green, and blue elements of the background.
	
	private int width, height;																								// The width and height passed into the arena.
	
	public HungerMeter hungerMeter;																							// The hungerMeter (food meter) of gameplay.
	
	UserFish userFish;																										// The users fish.
	
	FishHandler fishHandler;																								// The handler containing the random seeds that spawn the level.
	public SimpleSpriteCollection ssp;																						// The poppping sub sprites coming from a parent fish.
	public SimpleSpriteCollection hitmarkers;																				// The hitmakers shown when an enemy hits the user fish.
	BubbleTrail bubbleTrail;																								// The trail of users fish
	BubbleHandler bubbleHandler;																							// The handler of the bubbles in the level.
	BubbleHandler gameOverBubbleHandler;																					// The handler of the bubbles of the game over Screen.
	
	
	/**
	 * Order matters here. width and height must be set before setBounds. setBounds must run before
	 * resetBounds, FishHandler and BubbleHandler, which read worldWidth and worldHeight.
	 * fishHandler must exist before initializeUserFish writes to it.
	 */
	public WorldHD(int w, int h) {
		for( int i = 0; i < 12; i++ )
			currentGameStats[ i ] = 0;
		
		levelTextTargetX = w - Assets.textlevel.getWidth() - 64;
		levelTextTargetY = h-Assets.textlevel.getHeight()-5;
		
		resetLevelUpSprite();
		
		eatBox.sprite = 0;
		eatBox.x = 0 + 12;
		eatBox.y = 410;
		
		levelUp1.sprite = 0; levelUp2.sprite = 0; levelUpText.sprite = 0;

		width = w;
		height = h;
		
		hungerMeter = new HungerMeter();
		hungerMeter.index = userFishStartSize;
				
		userFish = new UserFish();
		setBounds();
		resetBounds();
		fishHandler = new FishHandler( worldWidth, worldHeight, 1.0f );
				
		initializeUserFish();
		
		ssp = new SimpleSpriteCollection( 100 );
		hitmarkers = new SimpleSpriteCollection( 10 );
		hitmarkers.numSprite = 4;
		
		bubbleTrail = new BubbleTrail();
				
		bubbleHandler = new BubbleHandler( worldWidth, worldHeight, true );
		gameOverBubbleHandler = new BubbleHandler( w, h, false );
		gameOverBubbleHandler.bubbleSpeedY = 10;
		gameOverBubbleHandler.bubbleReleaseDelay = 0.1f;
		
		// Starts fully left of the world, below the -width/2 threshold in updateWhale, so the
		// whale is inactive until its first respawn.
		whale.x = (float) -Assets.whalebody.getWidth();
		
		chain4.reactive = false;	chain4.intensity = 3;	chain4.chainLinkUpdateDelay = 0.2f;				// Set teh chain's starting parameters.
		chain5.reactive = false;	chain5.intensity = 3;	chain5.chainLinkUpdateDelay = 0.2f;				// Set teh chain's  starting parameters.
		chain6.reactive = false;	chain6.intensity = 3;	chain6.chainLinkUpdateDelay = 0.2f;				// Set teh chain's  starting parameters.
	}
	
	/**
	 * fps holds the mean delta time, in seconds, of the last 40 calls. The list is never empty at
	 * the division because a sample is added first.
	 */
	public void determinefps( float gt )
	{
		FPS.add( gt );												// Add the FPS delta to the array list.
		
		if( FPS.size() > FPSSample )								// If the FPS exceeds our sample size then pull the top value off of the array.
		{
			FPS.remove( 0 );
		}
		
		fps = 0;													// Reseat the fps to 0.
		
		for( float frame : FPS )
		{
			fps += frame;											// Increment with each of the values in the array.
		}
		
		fps /= FPS.size();											// Divide to get the average.
	}
	
	public void resetWhale()
	{
		whale.x = worldWidth + Assets.whalebody.getWidth() / 2;			// This sets the whale object to the right of the screen by its width.
		whale.y = userFish.y;										// Make the whale spawn at the users level.
		whale.speed = 4;												// Set the vector of the whale.
		whale.sprite = 0;											// The whale is set to its closed sprite.
		
		// The vertical homing speed grows with each pass: 2 on the first appearance, 3 on the
		// second, and so on.
		whale.addedVelocityY = whaleWatch + 2;							// The y velocity added to the whale is based on the number of times the user has past by the whale already.
		whaleWatch++;												// Increment user has passed by whale.
		
		// The delay falls by 5 on each appearance: 30, then 25, then 20.
		whaleRespawnDelay -= 5;										// Have it appear a bit more often each time.
		
		if( soundEnabled )
			Assets.whale1.play(1);									// Play the water slush sound for the whale.
		open = true;												// Set whale's jaw back to open.
	}
	
	/**
	 * World wall margins for the fish, taken from half of jellyDraw's height. The left side gets
	 * 64 px extra and the right 40. The top adds advertisementBound after the other bounds have
	 * used the plain value.
	 */
	public void resetBounds()
	{
		twBound = (int) (  ( (float) Assets.jellyDraw.getHeight()/2 ) );
		bwBound = (int) (  ( (float) worldHeight - (float) twBound )  );
		lwBound = (int) (  (float) twBound + 64 );
		rwBound = (int) (  (float) worldWidth - (float) twBound - 40 );
		twBound += advertisementBound;
	}
	
	/**
	 * The world is a fixed 1600 × 960 and the view starts centred. For example, an 800 × 480
	 * screen gives offsets 400 and 240 and maxima 800 and 480. The screen must not be larger than
	 * the world.
	 */
	public void setBounds()
	{
		rightBound = width / 2 + 24;
		leftBound = width / 2 - 24;
		topBound = height / 2 - 24;
		bottomBound = height / 2 + 24;
		
		worldWidth = 1600;		// 1600
		worldHeight = 960;		// 960
		offsetX = ( ( worldWidth - width ) / 2 );
		offsetY = ( worldHeight - height ) / 2;

		maxOffsetX = worldWidth - width;
		maxOffsetY = worldHeight - height;
	}
	
	/**
	 * Puts the fish at the world centre at the start size. FishHandler is told to spawn sizes from
	 * there up to start size + 4.
	 */
	public void initializeUserFish()
	{
		userFish.x = worldWidth / 2;
		userFish.y = worldHeight / 2;
		userFish.size = userFishStartSize;
		userFish.sprite = 0;
		userFish.powerUp = false;
		userFish.numSprite = 24;
		userFish.spriteUpdate = 0;
		userFish.updateDelay = 70;
		fishHandler.userSize = userFishStartSize;
		fishHandler.totalFishSizes = userFishStartSize + 4;
	}
	
	 public void update( float deltaTime )
	 {
		determinefps( deltaTime );
		
		 gameDuration += deltaTime;									// Part of game stats. Used to show the duration of the game.
		 tickTime += deltaTime; 									// Increase the frame timer
		 
		 // Fixed-step simulation: real frame time builds up in tickTime and is spent in 0.03 s
		 // steps, so play speed does not depend on frame rate. For example, a 0.1 s frame runs
		 // three steps and carries 0.01 s into the next frame. During the game-over animation this
		 // loop does not run and updateGameover gets the raw deltaTime.
		 if( !gameOverAnimation )
		 {
			// SIMULATE WORLD
			// ASK SPAWNERS TO PRODUCE STUFF
			 
			 while( tickTime > desiredfps )
			 {
				 tickTime -= desiredfps;

				 // During the level-up growth animation, spawning, movement, whale, barrels,
				 // chains and plants all freeze. Collisions, sprites, the hunger meter and
				 // growthEffect still run, and growthEffect is what clears growth again.
				 if( !growth )
				 {
					 fishHandler.update( userFish.size, desiredfps );
					 updateUserPositionXY();
					 updateMicellaneus( desiredfps );
					 fishHandler.updateFish( userFish, desiredfps );												// Update the fish relative to the userFish.
					 bubbleHandler.updateBubbles( desiredfps, userFish.size );
					 updateBubbles( desiredfps );
					 
					 if( userFish.size >= 9 )
						 updateWhale( desiredfps );
					 
					 if( barrelSystem.updateBarrel( desiredfps, userFish ) )
						 currentGameStats[ 11 ]++;
	
					 chain1.updateChainCos( userFish, desiredfps );
					 chain2.updateChainCos( userFish, desiredfps );
					 chain3.updateChainCos( userFish, desiredfps );
					 
					 chain4.updateLinks( desiredfps );
					 chain5.updateLinks( desiredfps );
					 chain6.updateLinks( desiredfps );
	
					 plantSystem.updatePlants( desiredfps );
					 plantSystem2.updatePlants( desiredfps );
				 }
				 
				 // While the fish is a ghost, which happens right after it is hurt, every
				 // collision check is skipped. This stops one enemy from draining the meter on
				 // every tick of contact.
				 if( !userFish.ghost )
				 {
					 bubbleCollision();
					 krillCollisions();
					 smallFishCollisions();
					 collisions();
					 sharkCollisions();
				 }
	
				 ssp.updateSprites( desiredfps );
				 hitmarkers.updateSprites( desiredfps );
	
				 userFish.update( desiredfps );
				 
				 if( soundEnabled )
				 {
					 updateSharkNoise2( desiredfps );
					 whaleCall( desiredfps );
					 
					 if( !growth )
						 manageVoice( desiredfps );
					 eatNoiseTime += desiredfps;
					 voiceAttackTime += desiredfps;
				 }
				 else
					 voiceSounds.clear();
				 growthEffect( desiredfps );
				 
				 // Runs every tick, even during growth. The fish grows only up to size 9, and the
				 // level-up bonus uses the size after growing, for example 500 when reaching size
				 // 5.
				 if( hungerMeter.updateMeter( desiredfps ) == true )				// Level Up
				 {
					 resetLevelUpSprite();
					 levelUpFadeInTime = 0;
					 growth = true;
					 
					 if( soundEnabled )
						 Assets.levelup.play( 0.5f );
					 
					 if( userFish.size < 9 )
						 userFish.size++;
					 
					 scoreQueue += userFish.size * 100;
				 }
				 
				 manageBounce( desiredfps );
				 gameState();
			 }
		 }
		 else
			 updateGameover( deltaTime );
	 }
	 
	 public void gameState()
	 {
		 
	 }
	 
	 public void updateWhale( float gt )
	 {
		 // The whale counts as active while its x is greater than minus half its body width. It
		 // moves left 4 px per tick and gets respawned only after leaving that range.
		 if( whale.x > -( Assets.whalebody.getWidth()/2 ) )
		 {
			 whaleJawTime += gt;
			 
			 if( whaleJawTime > whaleJawDelay )
			 {
				 whaleJawTime = 0;
				 
				 // The jaw sprite ping-pongs between 0 and 5, stepping once every 0.06 s.
				 if( open )
				 {
					 whale.sprite++;
					 
					 if( whale.sprite == 5 )
						 open = false;
				 }
				 else
				 {
					 whale.sprite--;
					 
					 if( whale.sprite == 0 )
						 open = true;
				 }
			 }
			 
			 // The whale tracks the user vertically only while it is still to the user's right.
			 // After passing, it keeps its height.
			 if( whale.x > userFish.x )
			 {
				 if( whale.y < userFish.y )
					 whale.y += whale.addedVelocityY;
				 else
					 whale.y -= whale.addedVelocityY;
			 }
			 whale.x -= whale.speed;					// Automatically attack the player.
		 }
		 else
		 {
			 lastWhaleAppearance += gt;
			 
			 if( lastWhaleAppearance > whaleRespawnDelay )
			 {
				 lastWhaleAppearance -= whaleRespawnDelay;
				 
				 resetWhale();
			 }
		 }
		 
		 // The user box is a square of jellyDraw's height, centred on the fish.
		 int userSize = Assets.jellyDraw.getHeight();																								// First get the size of the user. This is needed for collision.
		 Rect user = new Rect ((int) ( userFish.x- userSize / 2), (int) ( userFish.y - userSize / 2), (int) ( userFish.x + userSize / 2), (int) ( userFish.y + userSize / 2) );// The user rectangle is used for collisions.
		 Rect whaleRect = new Rect();	whaleRect.set( WHALE_RECT_HEAD );
		 whaleRect.offset( (int) whale.x - WHALE_RECT_HEAD.width() + 20, (int) whale.y - WHALE_RECT_HEAD.centerY() );
		 
		 if( user.intersect( whaleRect ) )				// If the user got hit by the whale.
		 {
			 hitWhale();
		 }
		 
		 whaleRect.set( WHALE_RECT_TAIL );		// Redifine the rectangle to the whale's tail position.
		 whaleRect.offset( (int) whale.x, (int) whale.y - (int) ( Assets.whalebody.getHeight() / 2.5f ) );
		 
		 if( user.intersect( whaleRect ) )				// If the user got hit by the whale.
		 {
			 hitWhale();
		 }
		 
		 whaleRect.set( WHALE_RECT_JAW );		// Redifine the rectangle to the whale's jaw position.
		 // The jaw box follows the same head-relative x and drops with the jaw animation offset.
		 whaleRect.offset( (int) whale.x - WHALE_RECT_HEAD.width() + 20, (int) whale.y + 40 + whaleJawOffset[ whaleSprite ] );
		 
		 if( user.intersect( whaleRect ) )				// If the user got hit by the whale.
		 {
			 hitWhale();
		 }
	 }
	 
	 /**
	  * Contact with the whale ends the game at once, whatever the meter or health holds. The -8
	  * gives an upward kick before updateGameover's gravity of 0.3 per call pulls the fish down.
	  */
	 public void hitWhale()
	 {
		gameOverAnimation = true;
		
		if( soundEnabled )
			Assets.hurt1.play(1);
		
		if( userFish.velocityX != 0 )
			userFish.velocityX = 0;

		gameOverRect.offsetTo( (int) userFish.x - offsetX, (int) userFish.y - offsetY );
		userFish.velocityY = -8;
	 }
	 
	 public void updateBubbles( float gt )
	 {
		 	bubbleTrail.updateSprites( gt );
			
			bubbleTrail.lastBubble += gt;
			
			// The faster the fish, the shorter the interval. At speed 8 or more it reaches 0, so a
			// bubble is added every tick.
			if( bubbleTrail.lastBubble > 0.3f - userFish.speed/8 * 0.3f )
			{
				bubbleTrail.lastBubble = 0;
				// Jitters the bubble by -9 to +10 px on each axis.
				bubbleTrail.addSprite( (int) userFish.x + 10 - rdm.nextInt( 20 ), (int) userFish.y + 10 - rdm.nextInt( 20 ) );
			}
	 }
	 
	 public void bubbleCollision()
	 {
		 Bubble bubble;		// initialize blank bubble
		 int len = bubbleHandler.bubbles.size() - 1;
		 
		 // Runs backwards because freeBubble(i) removes from the same list. Only bubbles with a
		 // power-up can be picked up, and the bubble centre must be inside the user box.
		 for( int i = len; i >= 0; i-- )
		 {		
			   /*type = 0  -  no power up
				*type = 1  -  magnet
				*type = 2  -  invincible
				*/
			     
			 bubble = bubbleHandler.bubbles.get( i );
			 
			 if( bubble.powerup != 0 )
			 {
				 int userSize = Assets.jellyDraw.getHeight();													// First get the size of the user. This is needed for collision.
				 Rect user = new Rect( (int) (userFish.x - userSize/2), (int) (userFish.y - userSize/2), (int) (userFish.x + userSize/2), (int) (userFish.y + userSize/2) );		// The user rectangle is used for collisions.
				 
				 if( user.contains( bubble.x, bubble.y ) )
				 {
					 if( soundEnabled )
						 Assets.bubbles.play(1);						
					 
					 switch( bubble.powerup )
					 {
					 	case 1:
					 		userFish.gotPowerUp();
					 		
					 		currentGameStats[ 10 ]++;
					 		
					 		if( soundEnabled )
					 			Assets.magnetSound.play(1);
					 		lastMagnetSound = 0;
					 	break;
					 	
					 	case 2:
					 		userFish.gotInvincible();
							currentGameStats[ 11 ]++;

							if( soundEnabled )
					 			Assets.forcefield.play(1);
							forcefieldTime = 0;
					 	break;
					 }
					
					 bubbleHandler.freeBubble( i );					// remove the bubble
				 }
			 }
		 }
		 
		 // The magnet loop sound stops as soon as the power-up is gone, for example after a hit.
		 if( !userFish.powerUp )
			 Assets.magnetSound.stop();
	 }
	 
	 public void krillCollisions()
	    {
	    	Rect enemy = new Rect();
		    Fish fish;						// The fish currently being checked.
	    	ArrayList<Fish> school;			// The school of krill currently being checked.
			int userSize = Assets.jellyDraw.getHeight();													// First get the size of the user. This is needed for collision.
	    	Rect user = new Rect( (int) (userFish.x - userSize/2), (int) (userFish.y - userSize/2), (int) (userFish.x + userSize/2), (int) (userFish.y + userSize/2) );		// The user rectangle is used for collisions.
	    	
	   
	    	// Both loops run backwards so that school.remove(j) does not skip the next element.
	    	for( int i = fishHandler.krillSchools.size() - 1; i >= 0; i-- )							// I then initializ a for loop to loop through each of the school
	    	{
	    		school = fishHandler.krillSchools.get( i );											// get the school of fish
		    	    	
	    		for( int j = school.size() - 1; j >= 0; j-- )										// This is the loop through each fish that is being hit...
	    		{
	    			fish = school.get( j );															// ... by the user using rectangle collision. The fish is just retrieved from the school
	    			
	    			// Boxes are only built for fish within 250 px on both axes.
	    			if( Math.abs( fish.x - userFish.x ) < 250 && Math.abs( fish.y - userFish.y ) < 250 )	// If the fish is close enough, then check for a collision.
	    			{
	    				enemy.set( KRILL_RECT );
	    				enemy.offsetTo( (int) ( fish.x - KRILL_RECT.centerX() ), (int) ( fish.y - KRILL_RECT.centerY() ) );	// The krill rectangle is used for collisions.
	    				
			    		if( Rect.intersects( user, enemy ) )												// If the user rectangle intersects with the krill then this happens
			    		{
			    			currentGameStats[ 0 ]++;
			    						    			
			    			voiceSounds.add( 2 );	// Queue the eat voice sound.
			    			
			    			// Meter gain is (size + 1)² and score gain is that times (user size +
			    			// 1). For example, a size-2 fish eaten at user size 3 gives 9 meter
			    			// and 36 score.
			    			hungerMeter.updateMeter( (int) Math.pow( fish.size + 1, 2 ) );
			    			scoreQueue += Math.pow( fish.size + 1, 2 ) * ( userFish.size + 1 );
			    			
	    					ssp.addSprite( (int) fish.x, (int) fish.y );
	    					
			    			// The fish goes back to the pool before it is dropped from the school.
			    			// Nothing reads it after this.
			    			fishHandler.fishPool.free( fish );
			    			school.remove( j );													// then remove the actual fish from the school
			    		}
			    	}
	    		}
	    	}
		}
	 
	 public void addHitMarker( Fish fish )
	 {
		 if( fish.x > userFish.x )						// If the fish is to the right or left of the user hit the marker in the fish's direction.
			 hitmarkers.addSprite( (int) userFish.x + 10, (int) userFish.y );
		 else
			 hitmarkers.addSprite( (int) userFish.x - 10, (int) userFish.y );
	 }
	 
	 public void smallFishCollisions()
	    {
			int userSize = Assets.jellyDraw.getHeight();													// First get the size of the user. This is needed for collision.
	    	Rect enemy = new Rect();
	    	// The user box is 2 × userSize/2.5, so it is 80% of the box used for krill, bubbles
	    	// and big fish.
	    	Rect user = new Rect( (int) (userFish.x - userSize/2.5), (int) (userFish.y - userSize/2.5), (int) (userFish.x + userSize/2.5), (int) (userFish.y + userSize/2.5) );		// The user rectangle is used for collisions.
		    SmallSchool school;	
	    	 
	    	for( int i = fishHandler.smallSchools.size() - 1; i >= 0; i-- )							// I then initializ a for loop to loop through each of the school
	    	{
	    		school = fishHandler.smallSchools.get( i );											// get the school of fish
	    		
		    	Fish fish;						// The fish currently being checked.

	    		for( int j = school.group.size() - 1; j >= 0; j-- )
	    		{
	    			fish = school.group.get( j );															// ... by the user using rectangle collision. The fish is just retrieved from the school
	    			
	    			if( Math.abs( fish.x - userFish.x ) < 250 && Math.abs( fish.y - userFish.y ) < 250 )	// If the fish is close enough, then check for a collision.
	    			{
	    				switch( fish.size )
	    				{
	    					case 1:
					    		enemy.set( SQUIRREL_RECT );
					    		enemy.offsetTo( (int) ( fish.x - SQUIRREL_RECT.centerX() ), (int) ( fish.y - SQUIRREL_RECT.centerY() ) );
					    	break;
					    	
	    					case 2:
					    		enemy.set( SARGENT_RECT );
					    		enemy.offsetTo( (int) ( fish.x - SARGENT_RECT.centerX() ), (int) ( fish.y - SARGENT_RECT.centerY() ) );
					    	break;
	    					
	    					case 3:
					    		enemy.set( NEMO_RECT );
					    		enemy.offsetTo( (int) ( fish.x - NEMO_RECT.centerX() ), (int) ( fish.y - NEMO_RECT.centerY() ) );
					    	break;
	    					
	    					case 4:
					    		enemy.set( PARROT_RECT );
					    		enemy.offsetTo( (int) ( fish.x - PARROT_RECT.centerX() ), (int) ( fish.y - PARROT_RECT.centerY() ) );
					    	break;
	    					
	    					case 5:
					    		enemy.set( NEEDLE_RECT );
					    		enemy.offsetTo( (int) ( fish.x - NEEDLE_RECT.centerX() ), (int) ( fish.y - NEEDLE_RECT.centerY() ) );
					    	break;
	    					
	    				}
	    				
			    		if( Rect.intersects( user, enemy )  )												// If the user rectangle intersects with the fish then this happens
			    		{
			    			// A fish of equal or smaller size is eaten. A larger one bounces off
			    			// if the user is invincible and hurts the user otherwise.
			    			if( fish.size <= userFish.size )
			    			{
			    				currentGameStats[ fish.size ]++;
				    			
				    			school.memberEaten = true;														// so we just eat the fish and no problem
				    			school.memberEatenAt = System.currentTimeMillis();
	      							
				    			voiceSounds.add( 2 );	// Queue the eat voice sound.
				    			
				    			hungerMeter.updateMeter( (int) Math.pow( fish.size + 1, 2 ) );
				    			scoreQueue += Math.pow( fish.size + 1, 2 ) * ( userFish.size + 1 );
		    					
		    					ssp.addSprite( (int) fish.x, (int) fish.y );
		    					
		    					fishHandler.fishPool.free( fish );
				    			school.group.remove( j );
				    			
				    			// Eating one member scatters the rest of the school. Fish that
				    			// already carry an added velocity are left alone.
				    			for( Fish f : school.group )				// Loop through each of the smallschool fish and tell them to scatter.
				    			{
				    				if( f.addedVelocityX == 0 && f.addedVelocityY == 0 )																// Only scatter fish that are not already scattering.
					    			{
				    					if( f.x > userFish.x && f.speed < 0 )			// If the fish is to the right of the user and swimming left, turn it around.
				    						f.speed = -f.speed;
					    				if( f.x < userFish.x && f.speed > 0 )			// If the fish is to the left of the user and swimming right, turn it around.
				    						f.speed = -f.speed;
					    				
					    				float distance = (float) Math.sqrt( Math.pow( userFish.x-f.x, 2 ) + Math.pow( userFish.y-f.y, 2 ) );
						    			
						    			float diffX = f.x - userFish.x;
						    			// Scaling by 2/distance gives the scatter push a length of
						    			// 2 whatever the distance.
						    			diffX *= 2f / distance;
						    			
						    			float diffY = userFish.y - f.y;
						    			diffY *= 2f / distance;
						    			
						    			f.addedVelocityX = diffX;
						    			f.addedVelocityY = diffY;
					    			}
				    			}
			    			}
			    			
			    			else if( userFish.invincible )		// If the user is invincible, bounce the fish away.
								{
									// Only sets a flag. manageBounce plays the sound at most once
									// every 0.15 s, however many fish bounce.
									bounce = true;
									
			    					if( userFish.x < fish.x )						// If the fish is to the right of the user fish.
		    						{
		    							fish.addedVelocityX = 24;					// Push the fish away to the right.
		    						}
			    					else
		    						{
		    							fish.addedVelocityX = -24;					// Push the fish away to the left.
		    						}
								}
			    			else			// Users fish got hurt.
			    			{
								if( soundEnabled )
						    			Assets.bite.play(1);
					    		
			    				addHitMarker( fish );
			    				
			    				removeTicks( fish.size );			
				    			
			    					voiceSounds.add( 4 );	// Queue the hurt voice sound.
			    					
			    					// Makes the fish a ghost, which disables all collision checks
			    					// in update while it lasts.
			    					userFish.ghost();
			    					
				    			userFish.health--;
				    			
				    			if( userFish.powerUp )
				    				userFish.powerUp = !userFish.powerUp;
				    			
				    			// Restarts the heart-loss animation. updateMicellaneus counts it
				    			// back up to 8 in steps of 0.06 s, about 0.48 s.
				    			heartlose = 0;
				    			
				    			if( userFish.x > fish.x )						// If the user fish is to the right of the fish.
			    				{
			    					userFish.addedVelocityX = 12;					// Knock the user fish away to the right.
 			    				}
			    				else
			    				{
			    					userFish.addedVelocityX = -12;					// Knock the user fish away to the left.
			    				}
			    				if( userFish.y > fish.y )						// If the user fish is below the fish.
			    				{
			    					userFish.addedVelocityY = 12;					// Knock the user fish away downwards.
 			    				}
			    				else
			    				{
			    					userFish.addedVelocityY = -12;					// Knock the user fish away upwards.
			    				}
			    			}
			    		}
			    	}
	    		}
	    	}
		}
		
		public void sharkCollisions()
	    {
			Fish fish;						// The shark currently being checked.
	    	int len = fishHandler.sharks.size() - 1;
			int userSize = Assets.jellyDraw.getHeight();													// First get the size of the user. This is needed for collision.
			Rect user = new Rect( (int) (userFish.x - userSize/2.5), (int) (userFish.y - userSize/2.5), (int) (userFish.x + userSize/2.5), (int) (userFish.y + userSize/2.5) );		// The user rectangle is used for collisions.
	    	Rect enemy = new Rect();
    	 
	    	for( int i = len; i >= 0; i-- )							// Loop through each of the sharks.
	    	{
	    		fish = fishHandler.sharks.get( i );												// The shark is just retrieved from the list.
	    		
	    		if( Math.abs( fish.x - userFish.x ) < 250 && Math.abs( fish.y - userFish.y ) < 250 )	// If the fish is close enough, then check for a collision.
	    		{					
						enemy.set( SHARK_RECT );
		    		// Unlike the other enemies, the shark box is not centred on the fish. Its
		    		// offset uses 65% of the box's x centre and 75% of its y centre.
		    		enemy.offsetTo( (int) ( fish.x - SHARK_RECT.centerX() * 0.65 ), (int) ( fish.y - SHARK_RECT.centerY() * 0.75 ) );
			    	
			    	if( Rect.intersects( user, enemy )  )												// If the user rectangle intersects with the shark then this happens
			    	{
			    		if( fish.size <= userFish.size )
			    		{
			    			currentGameStats[ 9 ]++;
				    			
				    		voiceSounds.add( 2 );	// Queue the eat voice sound.
				    			
				    		hungerMeter.updateMeter( (int) Math.pow( fish.size + 1, 2 ) );
				    		scoreQueue += Math.pow( fish.size + 1, 2 ) * ( userFish.size + 1 );
				    			
	    					ssp.addSprite( (int) fish.x, (int) fish.y );
					    	
	    					// Sharks and big fish lower edibleCount when eaten. Krill and
	    					// small-school fish do not.
	    					fishHandler.edibleCount--;			// Decrement the eatable fish count.
	    					fishHandler.fishPool.free( fish );
				    		fishHandler.sharks.remove( i );
			    		}
			    			
			    		else if( userFish.invincible )		// If the user is invincible, bounce the fish away.
							{
								bounce = true;
								
		    					if( userFish.x < fish.x )						// If the fish is to the right of the user fish.
	    						{
	    							fish.addedVelocityX = 24;					// Push the fish away to the right.
	    						}
		    					else
	    						{
	    							fish.addedVelocityX = -24;					// Push the fish away to the left.
	    						}
							}
			    		else			// Users fish got hurt.
			    		{
							if( soundEnabled )
					    		Assets.bite.play(1);
				    		
		    				addHitMarker( fish );
		    				
		    				removeTicks( fish.size );			
			    			
		    					voiceSounds.add( 4 );	// Queue the hurt voice sound.
		    					
		    					userFish.ghost();
				    			
		    				userFish.health--;
			    			
		    				if( userFish.powerUp )
			    				userFish.powerUp = !userFish.powerUp;
			    			
			    			heartlose = 0;
			    			
			    			// A hurt from a size-6 shark clears the shark flag, which stops the
			    			// shark noise loop in updateSharkNoise2.
			    			if( fish.size == 6 && fishHandler.shark )
				    			fishHandler.shark = !fishHandler.shark;
			    			
			    			if( userFish.x > fish.x )						// If the user fish is to the right of the fish.
		    				{
		    					userFish.addedVelocityX = 12;					// Knock the user fish away to the right.
		    				}
		    				else
		    				{
		    					userFish.addedVelocityX = -12;					// Knock the user fish away to the left.
		    				}
			    			if( userFish.y > fish.y )						// If the user fish is below the fish.
		    				{
		    					userFish.addedVelocityY = 12;					// Knock the user fish away downwards.
		    				}
		    				else
		    				{
		    					userFish.addedVelocityY = -12;					// Knock the user fish away upwards.
		    				}
		    			}
			    	}
	    		}
	    	}
		}
		
public boolean collisions()
    {
    	Fish fish;						// The fish currently being checked.
    	Rect enemy = new Rect();
    	
    	int len = fishHandler.fishs.size() - 1;
	    int userSize = Assets.jellyDraw.getHeight();													// First get the size of the user. This is needed for collision.
	    Rect user = new Rect( (int) (userFish.x - userSize/2), (int) (userFish.y - userSize/2), (int) (userFish.x + userSize/2), (int) (userFish.y + userSize/2) );		// The user rectangle is used for collisions.
    	  
    	for( int i = len; i >= 0; i-- )							// Loop through each of the fish.
    	{
    		fish = fishHandler.fishs.get( i );												// The fish is just retrieved from the list.
    		
    		if( Math.abs( fish.x - userFish.x ) < 250 && Math.abs( fish.y - userFish.y ) < 250 )	// If the fish is close enough, then check for a collision.
    		{
    			switch( fish.size )
    			{
    				case 6:
			    		enemy.set( GROUPER_RECT );
			    		enemy.offsetTo( (int) ( fish.x - GROUPER_RECT.centerX() ), (int) ( fish.y - GROUPER_RECT.centerY() ) );
			    	break;
			    	
    				case 7:
			    		enemy.set( WOLF_RECT );
			    		enemy.offsetTo( (int) ( fish.x - WOLF_RECT.centerX() ), (int) ( fish.y - WOLF_RECT.centerY() ) );
			    	break;
			    	
    				case 8:
			    		enemy.set( ANGLER_RECT );
			    		enemy.offsetTo( (int) ( fish.x - ANGLER_RECT.centerX() ), (int) ( fish.y - ANGLER_RECT.centerY() ) );
			    	break;
			    	
    			}
    			
		    	if( Rect.intersects( user, enemy ) )												// If the user rectangle intersects with the fish then this happens
	    		{
		    		if( fish.size <= userFish.size )
		    		{
		    			currentGameStats[ fish.size ]++;
			    			
			    		voiceSounds.add( 2 );	// Queue the eat voice sound.
			    			
			    		hungerMeter.updateMeter( (int) Math.pow( fish.size + 1, 2 ) );
			    		scoreQueue += Math.pow( fish.size + 1, 2 ) * ( userFish.size + 1 );
			    			
	    				ssp.addSprite( (int) fish.x, (int) fish.y );
	    					
	    				fishHandler.edibleCount--;
			    		// freeFish takes the index, so the backward loop keeps the remaining
			    		// indices valid.
			    		fishHandler.freeFish( i );
		    		}
			    		
		    		else if( userFish.invincible )		// If the user is invincible, bounce the fish away.
							{
								bounce = true;
								
		    					if( userFish.x < fish.x )						// If the fish is to the right of the user fish.
	    						{
	    							fish.addedVelocityX = 24;					// Push the fish away to the right.
	    						}
		    					else
	    						{
	    							fish.addedVelocityX = -24;					// Push the fish away to the left.
	    						}
							}
		    		else			// Users fish got hurt.
		    		{

						if( soundEnabled )
				    		Assets.bite.play(1);
			    		
		    			addHitMarker( fish );
		    				
		    			removeTicks( fish.size );			
			    			
		    			voiceSounds.add( 4 );	// Queue the hurt voice sound.
		    					
		    			userFish.ghost();
		    			userFish.health--;
			    			
		    			if( userFish.powerUp )
		    				userFish.powerUp = !userFish.powerUp;
			    			
		    			heartlose = 0;
			    			
		    			if( fish.size == 9 && fishHandler.shark )
		    				fishHandler.shark = !fishHandler.shark;
			    			
		    			if( userFish.x > fish.x )						// If the user fish is to the right of the fish.
	    				{
	    					userFish.addedVelocityX = 12;					// Knock the user fish away to the right.
	    				}
	    				else
	    				{
	    					userFish.addedVelocityX = -12;					// Knock the user fish away to the left.
	    				}
		    			if( userFish.y > fish.y )						// If the user fish is below the fish.
	    				{
	    					userFish.addedVelocityY = 12;					// Knock the user fish away downwards.
	    				}
	    				else
	    				{
	    					userFish.addedVelocityY = -12;					// Knock the user fish away upwards.
	    				}
		    		}
	    		}
    		}
    	}
    	
    	// Returns false in every case; update ignores the result.
    	return false;
	}
    
	/**
	 * A hit costs fishSize + 10 meter ticks, or whatever is left if the meter holds less. The
	 * score penalty is the value hungerMeter.removeTicks returns × 1.1 × (user size + 1). A hit on
	 * an already empty meter ends the game.
	 */
	public void removeTicks( int fishSize )
	{
		if( hungerMeter.actualFill > fishSize+10 )
		{
			// The compound assignment truncates to int. For example, a return of 16 at user size 3
			// gives 16 × 1.1 × 4 = 70.4, so 70 is taken off.
			scoreQueue -= hungerMeter.removeTicks( fishSize+10 ) * 1.1f * ( userFish.size + 1 );
			hungerMeter.sprite = 0;
		}
		else if( hungerMeter.actualFill > 0 )		// If there are not enough ticks to remove then just remove the rest.
		{
			scoreQueue -= hungerMeter.removeTicks( hungerMeter.actualFill ) * 1.1f * ( userFish.size + 1 );
			hungerMeter.sprite = 0;
		}
		else					// If the meter is already empty display the game over.
		{
			gameOverAnimation = true;
			
			if( userFish.velocityX != 0 )
				userFish.velocityX = 0;
			
			gameOverRect.offsetTo( (int) userFish.x - offsetX, (int) userFish.y - offsetY );
			userFish.velocityY = -8;
		}
	}
	 
	 public boolean pixelDetection( Bitmap bitmap, Rect user, Rect fish )
	 {		    
		 int left = Math.max( user.left, fish.left );
		 int right = Math.min( user.right, fish.right );
		 int top = Math.max( user.top, fish.top );
		 int bottom = Math.min( user.bottom, fish.bottom );
			
		 for( int x = left; x < right; x++ )
		 {
			 for( int y = top; y < bottom; y++ )
			 {
				 
			 }
		 }
		 
		 return false;
	 }
	 
	 public boolean isFilled( int bit )
	 {
		 return bit == 0 ? false : true;
	 }
	 
	 
	 public void updateUserPositionXY()
	 {
		 eyeballX = userFish.x;
		 eyeballY = userFish.y;
		 
		 // Dead-zone scrolling. Inside a ±24 px box around the screen centre the fish moves and
		 // the view stays put. Past the box, the view offset moves and the fish is pinned to the
		 // box edge. Once the offset is at 0 or its maximum, the fish itself moves on until the
		 // world wall bounds.
		 if( userFish.velocityX + userFish.addedVelocityX > 0 )
		 {
			 if( userFish.x + userFish.velocityX + userFish.addedVelocityX - offsetX > rightBound )						// If going to the right bounds, set your x position to the right bound.
			 {
				 // For example, with an 800 px screen, rightBound is 424 and maxOffsetX is 800.
				 // When offsetX has reached 800, only the fish moves, up to rwBound.
				 if( offsetX == maxOffsetX )
				 {

					 if( userFish.x + userFish.velocityX + userFish.addedVelocityX < rwBound )
						 userFish.x += userFish.velocityX + userFish.addedVelocityX;								// Move until the hits the rwBound.
					 else
						 userFish.x = rwBound;
				 }
				 else if( offsetX + userFish.velocityX + userFish.addedVelocityX <= maxOffsetX )
				 {
					 offsetX += userFish.velocityX + userFish.addedVelocityX;										// Otherwise increase the offset and continue scrolling the world.
					 userFish.x = offsetX + rightBound;
				 }
				 else
				 {
					 // When the step would overshoot, the offset snaps to its limit and the fish
					 // does not move this tick. It moves again on the next tick through the branch
					 // above.
					 offsetX = maxOffsetX;																		// Otherwise if the offset goes out of bounds set it to the max.
				 }
			 }
			 else
			 {
				 userFish.x += userFish.velocityX + userFish.addedVelocityX;
			 }
		 }
		 if( userFish.velocityX + userFish.addedVelocityX < 0 )
		 {
			 if( userFish.x + userFish.velocityX + userFish.addedVelocityX - offsetX < leftBound )						// If going past the left bound.
			 {
				 if( offsetX == 0 )
				 {

					 if( userFish.x + userFish.velocityX + userFish.addedVelocityX > lwBound )
						 userFish.x += userFish.velocityX + userFish.addedVelocityX;								// Continue moving until you hit the bound on the left.
					 else
						 userFish.x = lwBound;
				 }
				 else if( offsetX + userFish.velocityX + userFish.addedVelocityX >= 0 )
				 {
					 offsetX += userFish.velocityX + userFish.addedVelocityX;										// Shift the offset to the left if the user hits the bound.
					 userFish.x = leftBound + offsetX;
				 }
				 else
				 {
					 offsetX = 0;																				// Otherwise reset the offset for the left side.
				 }
			 }
			 else
			 {
				 userFish.x += userFish.velocityX + userFish.addedVelocityX;
			 }
		 }
		 if( userFish.velocityY + userFish.addedVelocityY > 0 )
		 {
			 if( userFish.y + userFish.velocityY + userFish.addedVelocityY - offsetY > bottomBound )						// If going past the bottom bound, set your y position to the bottom bound.
			 {
				 if( offsetY == maxOffsetY )
				 {

					 if( userFish.y + userFish.velocityY + userFish.addedVelocityY < bwBound )
						 userFish.y += userFish.velocityY + userFish.addedVelocityY;								// Move until the hits the bwBound.
					 else
						 userFish.y = bwBound;
				 }
				 else if( offsetY + userFish.velocityY + userFish.addedVelocityY <= maxOffsetY )
				 {
					 offsetY += userFish.velocityY + userFish.addedVelocityY;										// Otherwise increase the offsetY and continue scrolling the world.
					 userFish.y = offsetY + bottomBound;
				 }
				 else
				 {
					 offsetY = maxOffsetY;																		// Otherwise if the offset goes out of bounds set it to the max.
				 }
			 }
			 else
			 {
				 userFish.y += userFish.velocityY + userFish.addedVelocityY;
			 }
		 }
		 if( userFish.velocityY + userFish.addedVelocityY < 0 )
		 {
			 if( userFish.y + userFish.velocityY + userFish.addedVelocityY - offsetY < topBound )									// If going past the top bound.
			 {
				 if( offsetY == 0 )
				 {

					 if( userFish.y + userFish.velocityY + userFish.addedVelocityY > twBound )
						 userFish.y += userFish.velocityY + userFish.addedVelocityY;								// Continue moving until you hit the bound on the top of the screen.
					 else
						 userFish.y = twBound;
				 }
				 else if( offsetY + userFish.velocityY + userFish.addedVelocityY >= 0 )
				 {
					 offsetY += userFish.velocityY + userFish.addedVelocityY;										// Shift the world by decreasing the y offset.
					 userFish.y = topBound + offsetY;
				 }
				 else
				 {
					 offsetY = 0;																				// Otherwise if the offset goes out of bounds set it back to 0.
				 }
			 }
			 else
			 {
				 userFish.y += userFish.velocityY + userFish.addedVelocityY;
			 }
		 }
		 // Truncated to an int. Only the tilt velocity counts here; knockback added velocity is
		 // left out.
		 userFish.speed = (int) Math.sqrt( userFish.velocityX * userFish.velocityX + userFish.velocityY * userFish.velocityY );
		 
		 if( growth )
		 {
			 levelUp1.x = (int) userFish.x;
			 levelUp1.y = (int) userFish.y;
			 levelUp2.x = (int) userFish.x;
			 levelUp2.y = (int) userFish.y;
			 levelUpText.x = (int) userFish.x;
			 levelUpText.y = (int) userFish.y;
		 }
	 }
	
	/**
	 * Smoothed tilt control. Each axis is normalised by (maxTilt - sensitivity), clamped to ±1 and
	 * averaged over the last 3 samples. Sensitivity has to stay below maxTilt.
	 */
	public void updateTilts( float x, float y )
	{
		float tiltX = x / ( maxTilt - sensitivity ), tiltY = y / ( maxTilt - sensitivity );	// This normalizes the x and y.
		
		if( tiltY > 1 )
			tiltY = 1;
		else if( tiltY < -1 )
			tiltY = -1;
		if( tiltX > 1 )
			tiltX = 1;
		else if( tiltX < -1 )
			tiltX = -1;
		
		if( tiltsX.size() < tiltsSampleSize )
			tiltsX.add( tiltX );
		else
		{
			tiltsX.remove( 0 );
			tiltsX.add( tiltX );
		}
		
		if( tiltsY.size() < tiltsSampleSize )
			tiltsY.add( tiltY );
		else
		{
			tiltsY.remove( 0 );
			tiltsY.add( tiltY );
		}
		
		float current = 0;
		
		for( float sample : tiltsX )
		{
			current += sample;
		}
		
		current /= tiltsX.size();
		
		// X tilt is negated; Y is not. Top speed is maxSpeed + size × 0.2, for example 9 at size
		// 5.
		userFish.velocityX = ( maxSpeed + userFish.size * speedIncrease ) * -current;
		
		current = 0;
		
		for( float sample : tiltsY )
		{
			current += sample;
		}
		
		current /= tiltsY.size();
		
		userFish.velocityY = ( maxSpeed + userFish.size * speedIncrease ) * current;
		
		current = (float) Math.sqrt( userFish.velocityX * userFish.velocityX + userFish.velocityY * userFish.velocityY );
		
		// Caps the combined speed. Full diagonal tilt at size 5 would give about 12.7, and this
		// scales it back to 9.
		if( current > maxSpeed + userFish.size * speedIncrease )												// Take the users max speed into consideration. If they are going faster then it needs to be normalized.
		{
			current = (maxSpeed + userFish.size * speedIncrease) / current;
			
			userFish.velocityY *= current;
			userFish.velocityX *= current;
		}
	}
	 
	/**
	 * Unsmoothed single-axis control. Tilt below 0.1 after normalising counts as zero, and there
	 * is no combined-speed cap.
	 */
	public void updateControlsX( float x )
	{
		float tiltX = x / ( maxTilt - sensitivity );
		
		if( tiltX > 1 )
			tiltX = 1;
		if( tiltX < -1 )
			tiltX = -1;
		
		if( Math.abs( tiltX ) >= 0.1f )
		{
			userFish.velocityX = ( maxSpeed + userFish.size * speedIncrease ) * -tiltX;
		}
		else
		{
			userFish.velocityX = 0;
		}
	}
	
	public void updateControlsY( float y )
	{
		float tiltY = y / ( maxTilt - sensitivity );
		
		if( tiltY > 1 )
			tiltY = 1;
		if( tiltY < -1 )
			tiltY = -1;
		
		if( Math.abs( tiltY ) >= 0.1f )
		{
			userFish.velocityY = ( maxSpeed + userFish.size * speedIncrease ) * tiltY;
		}
		else
		{
			userFish.velocityY = 0;
		}
	}
	
	/**
	 * Alpha fades in over levelUpFadeInDelay seconds; for example, 0.5 s gives alpha 127. The
	 * animation frame advances every 0.1 s and wraps at 10. The whole effect lasts growthDuration,
	 * 2.5 s, then clears growth.
	 */
	public void growthEffect( float gt )
	{
		if( growth )
		{
			levelUpFadeInTime += gt;
			
			if( levelUpFadeInTime/levelUpFadeInDelay < 1 )
				levelUpAlpha = (int) ( 255f * ( levelUpFadeInTime/levelUpFadeInDelay ) );
			else
				levelUpAlpha = 255;
			
			growthTime += gt;
			levelUpCumulative += gt;
			
			if( levelUpCumulative > levelUpLag )
			{
				levelUpCumulative -= levelUpLag;
				
				if( levelUp1.sprite < 10 )
				{
					levelUp1.sprite = (levelUp1.sprite+1) % 10;
				}
			}
			
			if( growthTime > growthDuration )
			{
				
				growth = !growth;
				levelUp1.sprite = 0;				// The sprites we recycle to show the growth.
				growthTime = 0;
			}
		}
	}
	
	public void updateMicellaneus( float gt )
	{
		// Code that updates miscellaneous elemets.
		
		updateLevelUpText();						// Code that updates the level up text.
		
		skyTime += gt;
		
		if( skyTime > skyDelay )
		{
			skyTime -= skyDelay;
			
			if( skyUp )
			{
				b++;
				
				// The blue level ping-pongs between 20 and 120, one step per second, so one full
				// cycle takes 200 s. The equality checks need b to keep moving by exactly 1 from
				// 20.
				if( b == 120 )
					skyUp = skyUp ? false : true;
			}
			else
			{
				b--;
				
				if( b == 20 )
					skyUp = skyUp ? false : true;
			}
		}
		
		starTime += gt;
		
		if( starTime > starDuration )
		{
			starTime = 0;
		}
		
		fastUpdateTime += gt;
		
		if( fastUpdateTime > fastUpdateDelay )
		{
			fastUpdateTime -= fastUpdateDelay;
			
			exclamationSprite = ( exclamationSprite + 1 ) % 16;
			invincibleSprite = ( invincibleSprite + 1 ) % 12;
		}
		
		slowUpdateTime += gt;
		
		if( slowUpdateTime > slowUpdateDelay )
		{
			slowUpdateTime -= slowUpdateDelay;
			
			starSprite = ( starSprite + 1 ) % 2;
			grassSprite = ( grassSprite + 1 ) % 4;
		}
		
		lastGrassUpdate += gt;
		
		if( lastGrassUpdate > updateGrassDelay )
		{
			lastGrassUpdate -= updateGrassDelay;
			
			cliffSprite = ( cliffSprite + 1 ) % 8;
			
			oilSprite = ( oilSprite + 1 ) % 5;
			
			userEyeballSprite = ( userEyeballSprite + 1 ) % 8;
			
			magnetSprite = ( magnetSprite + 1 ) % 14;
			// whaleSprite indexes whaleJawOffset, so this modulus must match that array's length.
			whaleSprite = ( whaleSprite + 1 ) % 11;
			
			surfaceWaveSeed = ( surfaceWaveSeed + 10 ) % 360; 
			
			if( heartlose < 8 )
				heartlose++;
		}
		
		// Pending score drains at 5 per tick while more than 25 is queued, then 1 per tick.
		// Negative score drains at 25 per tick only while both amounts exceed 25. When score hits
		// 0, any remaining debt is dropped, so score never goes below 0 here.
		if( scoreQueue > 0 )
		{
			if( scoreQueue > 25 )
			{
				score += 5;
				scoreQueue -= 5;
			}
			else
			{
				score++;
				scoreQueue--;
			}
		}
		else if( scoreQueue < 0 )
		{
			if( score > 0 )
			{
				if( scoreQueue < -25 && score > 25 )
				{
					score -= 25;
					scoreQueue += 25;
				}
				else
				{
					score--;
					scoreQueue++;
				}
			}
			else
			{
				scoreQueue = 0;
			}
		}
		
		if( !userFish.powerUp )
			Assets.magnetSound.stop();
	}
	 
	 /**
	  * Plays every 45 s; the volume grows with fish size.
	  */
	 public void whaleCall( float gt )
	 {
		lastWhaleCall += gt;
		
		if( lastWhaleCall > whaleCallDelay )
		{
			lastWhaleCall -= whaleCallDelay;
			
			if( soundEnabled )
				Assets.whale2.play( userFish.size / 8.0f );
		}
	 }
	 
	public void updateBubbleScreen()
	{
		// Uses wall-clock milliseconds rather than game time, and advances one frame per call.
		if( System.currentTimeMillis() > bubbleScreenStart + bubbleScreenDuration )
	 		bubbleScreen = false;
		
		bubbleScreenSprite = ( bubbleScreenSprite + 1 ) % bubbleScreenNumSprite;
	}
	
	public void calibrate()
	{
		userFish.velocityX = 0;
		userFish.velocityY = 0;
	}
	
	/**
	 * The eat box flashes for 5 s, changing frame every 0.2 s through 4 frames, then resets to
	 * frame 0.
	 */
	public void updateEatBox( float gt )
	{
		if( eatBoxFlash )
		{
			eatBoxDisplayTime += gt;
			eatBoxSpriteTime += gt;
			
			if( eatBoxSpriteTime > eatBoxSpriteChange )
			{
				eatBoxSpriteTime -= eatBoxSpriteChange;
				
				eatBox.sprite = ( eatBox.sprite + 1 ) % 4;
			}
			
			if( eatBoxDisplayTime > eatBoxDuration )
			{
				eatBoxDisplayTime = 0;
				eatBoxFlash = !eatBoxFlash;
				
				eatBox.sprite = 0;
			}
		}
	}
	
	/**
	 * Three independent loops. Shark noise every 0.65 s while a shark is flagged, louder when the
	 * closest shark is within 600. Magnet every 1.5 s during the power-up. Force field every 1.9 s
	 * while invincible.
	 */
	public void updateSharkNoise2( float gt )
	{
		if( fishHandler.shark )
		{
			lastSharkSound += gt;
			
			if( lastSharkSound > sharkSoundDuration )
			{
				lastSharkSound = 0;
				
				if( fishHandler.closestShark < 600 )
				{
					if( soundEnabled )
						Assets.sharkNoise.play( 1-fishHandler.closestShark/600 + 0.25f );
				}
				else
				{
					if( soundEnabled )
						Assets.sharkNoise.play( 0.25f );
				}
			}
		}
		
		if( userFish.powerUp )
		{
			lastMagnetSound += gt;
			
			if( lastMagnetSound > magnetSoundDuration )
			{
				lastMagnetSound = 0;
				
				if( soundEnabled )
					Assets.magnetSound.play(1);
			}
		}
		
		if( userFish.invincible )
		{
			forcefieldTime += gt;
			
			if( forcefieldTime > forceFieldDelay )
			{
				forcefieldTime = 0;
				
				if( soundEnabled )
					Assets.forcefield.play(1);
			}
		}
	}
	
	public void updateSharkNoise()
	{
		
	}
	
	/**
	 * Runs on real frame time, once per frame. Alpha rises by 5 from 0 and reaches 255 after 51
	 * frames. The rect grows 10 px per side per frame towards 0,0,800,480.
	 */
	public void updateGameover( float gt )
	{
		if( userFish.ghost )
			userFish.ghost = !userFish.ghost;
		
		 userFish.update( gt );
		 
		 if( gameOverAlpha < 255 )
			 gameOverAlpha += 5;
		 
		 if( gameOverRect.left > 0 )
			 gameOverRect.left -= 10;
			 
		 if( gameOverRect.top > 0 )
			 gameOverRect.top -= 10;
		 
		 if( gameOverRect.right < 800 )
			 gameOverRect.right += 10;
		 
		 if( gameOverRect.bottom < 480 )
			 gameOverRect.bottom += 10;
		 
		 // From the -8 kick with 0.3 gravity per frame, the fish rises for about 27 frames and
		 // then sinks. gameOver is set once its screen y reaches 500.
		 if( userFish.y - offsetY < 500 )
		 {
			 userFish.velocityY += 0.3;
			 userFish.y += userFish.velocityY;
			 
			 eyeballX = userFish.x;
			 eyeballY = userFish.y;
		 }
		 else
			 gameOver = true;
	 }
	
	/**
	 * Only the highest queued voice id plays: 4 hurt, then 3 upset, then 2 eat. If nothing is
	 * queued, 1 idle plays after 24 s without events. Invincibility forces the eat voice. Any
	 * queued event clears the queue and resets the idle timer to 2.
	 */
	public void manageVoice( float gt )
	{
		// Code that alternates between voices clips when the user eats, or when does not eat for a long time, or when they get attacked, or when they get hurt.
		
		eatTime += gt;
		hurtTime += gt;
		scaredTime += gt;
		munchTime += gt;
		idleTime += gt;
		soundTime += gt;

		// Full opacity when a voice starts, falling to 0 after 3 s; for example, 1.5 s gives 127.
		soundAlpha = (int) ( 255 - ( soundTime/soundDuration ) * 255 );							// The alpha of the voice display fades out over the sound duration.
		
		// Eyeball type 2 queues upset on every call. The scared delay is what limits how often it
		// actually plays.
		if( fishHandler.eyeBallType == 2 )			// If the eyeball type is 2, queue the upset voice sound.
		{
			voiceSounds.add( 3 );
		}
		
		boolean eat = false;
		int sound = 0;
		
		if( voiceSounds.size() != 0 )
		{
			for( int soundid : voiceSounds )
			{
				if( soundid == 2 )
					eat = true;
				
				if( soundid > sound )
					sound = soundid;
			}
			
			voiceSounds.clear();

			idleTime = 2;
		}
		else if( sound == 0 )
		{
			if( idleTime > idleDelay )
				sound = 1;
		}
		
		// The munch sound plays for any eat event, separately from the voice choice, at most once
		// every 0.15 s.
		if( eat && munchTime > munchDelay )
		{
			munchTime = 0;
			
			Log.d( "<><><><> {}}{{}{}{}{}{} [][][][][][][] ||||||||| ???????????", "BUBBLE NOISE START" );
			
			if( soundEnabled )
				Assets.bubbles.play(1);
		}
		if( userFish.invincible )
			sound = 2;
		
		switch( sound )
		{
			case 1:
				if( idleTime > idleDelay )
				{
					idleTime = 0;
					soundTime = 0;
					
					if( soundEnabled )
			    		Assets.idle.play(1);
					emoticon = 0;
				}
			break;
			
			case 2:							// If they are currently eating then we play the eat sounds.
				// The eat voice waits 8 s after the last eat voice and 2 s after a hurt or scared
				// voice, so it does not talk over them.
				if( eatTime > eatDelay && hurtTime >= 2 && scaredTime >= 2 )
				{
					eatTime = 0;
					soundTime = 0;
					
					if( soundEnabled )
						playEat();
					emoticon = 1;
				}
			break;
			
			case 3:							// If they are currently upset we play the upset sounds.
				if( scaredTime > scaredDelay && hurtTime > 2 )
				{
					scaredTime = 0;
					soundTime = 0;
					
					if( soundEnabled )
						playUpset();
					emoticon = 2;
				}
			break;
			
			case 4:							// If they just got hurt we play the hurt sound.
				if( hurtTime > hurtDelay )
				{
					hurtTime = 0;
					soundTime = 0;
					
					if( soundEnabled )
						playHurt();
					emoticon = 3;
				}
			break;
		}
	}
		
	/**
	 * manageVoice zeroes a timer whenever a voice plays. Any timer at exactly 0 restarts the blot
	 * at 1/4 scale. It then grows to full size in 0.1 s steps.
	 */
	public void updateMessageBlot( float gt )
	{
		if( scaredTime != 0 && eatTime != 0 && hurtTime != 0 && idleTime != 0 )
		{
			messageTime += gt;
    		
    		if( messageTime > messageDelay )
    		{
    			messageTime -= messageDelay;
    			
    			if( messageScaleIndex + 1 < messageScale.length )
    				messageScaleIndex++;
    		}
    		
    		messageMatrix.reset();
        	messageMatrix.postScale( messageScale[ messageScaleIndex ], messageScale[ messageScaleIndex ] );
        	// Puts the scaled blot above and to the left of the fish, in screen coordinates.
        	messageMatrix.postTranslate( userFish.x - Assets.jellyDraw.getWidth()/16/2 - (float) Assets.messageblot.getWidth()*messageScale[ messageScaleIndex ] - offsetX, userFish.y - Assets.jellyDraw.getHeight()/2 - (float) Assets.messageblot.getHeight()*messageScale[ messageScaleIndex ] - offsetY );
		}
		else
		{
			messageScaleIndex = 0;
			messageMatrix.reset();
        	messageMatrix.postScale( messageScale[ messageScaleIndex ], messageScale[ messageScaleIndex ] );
        	messageMatrix.postTranslate( userFish.x - Assets.jellyDraw.getWidth()/16/2 - (float) Assets.messageblot.getWidth()*messageScale[ messageScaleIndex ] - offsetX, userFish.y - Assets.jellyDraw.getHeight()/2 - (float) Assets.messageblot.getHeight()*messageScale[ messageScaleIndex ] - offsetY );
			messageTime += 0;
		}	
	}
	
	public void playEat()
	{
		Log.d( "<><><><> {}}{{}{}{}{}{} [][][][][][][] ||||||||| ???????????", "EAT NOISE START" );
		
		switch( rdm.nextInt( 4 ) )
		{
			case 0:
	    		Assets.eat1.play(1);
			break;
	    	
			case 1:
	    		Assets.eat2.play(1);
			break;
			
			case 2:
	    		Assets.eat3.play(1);
			break;
			
			case 3:
	    		Assets.eat4.play(1);
			break;
		}
	}
	
	public void playHurt()
	{
		Log.d( "<><><><> {}}{{}{}{}{}{} [][][][][][][] ||||||||| ???????????", "HURT NOISE START" );

		switch( rdm.nextInt( 4 ) )
		{
			case 0:
	    		Assets.hurt1.play(1);
			break;
	    	
			case 1:
	    		Assets.hurt2.play(1);
			break;
			
			case 2:
	    		Assets.hurt3.play(1);
			break;
			
			case 3:
	    		Assets.hurt4.play(1);
			break;
		}
	}
	
	public void playUpset()
	{
		Log.d( "<><><><> {}}{{}{}{}{}{} [][][][][][][] ||||||||| ???????????", "UPSET NOISE START" );

		switch( rdm.nextInt( 4 ) )
		{
			case 0:
	    		Assets.upset1.play(1);
			break;
	    	
			case 1:
	    		Assets.upset2.play(1);
			break;
			
			case 2:
	    		Assets.upset3.play(1);
			break;
			
			case 3:
	    		Assets.upset4.play(1);
			break;
		}
	}
	
	public void manageBounce( float gt )
	{
		bounceTime += gt;
		
		if( bounce && bounceTime > bounceDelay )
		{
			bounceTime = 0;
			bounce = false;
			
			if( soundEnabled )
				Assets.bounce.play(1);
		}
	}
	
	/**
	 * Puts the text back at its start point with 30 slide steps.
	 */
	public void resetLevelUpSprite()
	{
		levelUpTextSprite.x = 400 - Assets.textlevel.getWidth()/2;
		levelUpTextSprite.y = 375;
		steps = 30;
		levelUpTextSprite.sprite = 0;
	}
	
	public void updateLevelUpText()
	{
		if( steps > 0 )
		{
			// The slide only starts once sprite reaches exactly 255. Starting from 0, 17
			// increments of 15 reach it exactly, and the cap below also catches other start
			// values.
			if( levelUpTextSprite.sprite + 15 < 255 )
				levelUpTextSprite.sprite += 15;
			else
				levelUpTextSprite.sprite = 255;
			
			if( levelUpTextSprite.sprite == 255 )
			{
				// Each step moves the text 1/steps of the remaining distance. At steps == 1 the
				// whole remainder is added, so it lands exactly on the target after 30 steps, even
				// with integer truncation along the way.
				levelUpTextSprite.x += ( levelTextTargetX - levelUpTextSprite.x ) / steps;
				levelUpTextSprite.y += ( levelTextTargetY - levelUpTextSprite.y ) / steps;
				
				steps--;
			}
		}
	}
	
	/**
	 * Passes the setting on to the barrels, the hunger meter and chains 1–3.
	 */
	public void enableSound( boolean sound )
	{
		barrelSystem.soundEnabled = sound;
		hungerMeter.soundEnabled = sound;

		soundEnabled = sound;

		chain1.soundEnabled = sound;
		chain2.soundEnabled = sound;
		chain3.soundEnabled = sound;
	}
}
