/*
 * Runs the main menu as three stacked panels that share one vertical scroll value, menuOffset: a
 * trophy case above, the main buttons in the middle and the high-score list below. The constructor
 * reads trophies, stats, scores and the sound setting from the database once. Each update caps the
 * frame time, handles the back key, eases menuOffset toward the current state's panel, and passes
 * touches to updateMain, updateScore or updateTrophy only once that panel has fully arrived.
 * present calls drawMenu, which draws every panel each frame, each shifted by menuOffset. In the
 * trophy case, trophies are dragged between cells of a 5 by 4 grid tracked in trophyPlacement, and
 * selecting one slides in a fish with a panel of its award progress.
 */
package cooper.framework;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MenuScreen2 extends Screen {
	
	/**
	 * Which panel is active; updateScroll gives each a fixed menuOffset target: Main 0, Trophy
	 * screenHeight, Score minus screenHeight.
	 */
	enum ScreenState{Main, Trophy, Score}
	
	/**
	 * Template for the NEW badge outline. drawMenu copies it into copy before offsetting, so this
	 * rectangle keeps its 48 by 22 size at the origin.
	 */
	RectF newBox = new RectF(0, 0, 48, 22);
	RectF copy = new RectF();
	boolean newHighScore = false;
	/**
	 * While set, the matching button is drawn without menuOffset, so it stays in place with the
	 * menu-button art as the way back while the panels scroll. updateScroll clears both once it is
	 * back at Main.
	 */
	private boolean trophyStay = false;
	private boolean scoreStay = false;
	ScreenState state = ScreenState.Main;
	Random rdm = new Random();
	/**
	 * Touch area for the sound icon drawn at (2,2); it is only tested on touch up in the main
	 * panel.
	 */
	RectF soundToggle = new RectF(2,2 ,100,100);
	
	
	/**
	 * Throttle for sparkles left behind a dragged trophy: at most one per 0.1 seconds of
	 * accumulated drag time.
	 */
	private float moveSparklyTime = 0;
	private float moveSparklyDelay = 0.1f;
	/**
	 * One sparkle pool per trophy level (3 gold, 2 silver, 1 bronze), fed both by idle twinkles
	 * and by drag trails.
	 */
	SimpleSpriteCollection goldSparklys = new SimpleSpriteCollection(20);
	SimpleSpriteCollection silverSparklys = new SimpleSpriteCollection(20);
	SimpleSpriteCollection bronzeSparklys = new SimpleSpriteCollection(20);
	
	/**
	 * Base 0.75 scale for the next-tier medal in the award panel. drawMenu copies it into a fresh
	 * Matrix each frame, so its translations never build up here.
	 */
	private final Matrix smallTitle = new Matrix();
	
	
	
	
	
	private int toDisplay = -1;//this is for holding the fishy id
	/**
	 * Fixed size of the award panel; drawMenu copies it into displayRect and re-centres it on the
	 * fish every frame.
	 */
	private final RectF STAT_RECT = new RectF(0, 0, 230, 240);
	private RectF displayRect = new RectF();
	private TrophySystem trophySystem = new TrophySystem();
	ArrayList<boolean[]> validPlacements = new ArrayList<boolean[]>();
	/**
	 * Occupancy of the trophy case, indexed [column][row] for 5 columns and 4 rows; true means a
	 * trophy sits in that cell.
	 */
	boolean[][] trophyPlacement = new boolean[5][4];
	/**
	 * Index into trophySystem.trophys of the trophy under the finger, or -1. highlightIndex keeps
	 * the last grabbed trophy after release, so its fish and panel stay on screen.
	 */
	int grabbedTrophyIndex = -1;
	int highlightIndex = -1;
	/**
	 * Touch-down point of the current grab. moveX/moveY are the offset applied to the grabbed
	 * trophy, held at 0 until the finger leaves the requiredDistance radius.
	 */
	int startX = 0, startY = 0;
	int moveX = 0, moveY = 0;
	int distance=0, requiredDistance=20;
	/**
	 * Target cell chosen by closestSlot. It is drawn as the green marker and used to place the
	 * trophy on release.
	 */
	int closeX = -1, closeY = -1;
	int centerOffset = 0;
	/**
	 * Flips scoreBlink every 0.5 seconds while the score panel is open, which blinks the new
	 * standing and the missed score.
	 */
	private float blinkTime = 0;
	private float blinkDuration = 0.5f;
	private boolean scoreBlink = true;
	
	Fish fish = new Fish();
	float fishSpawnTime = 0;
	/**
	 * Rest and off-screen x positions of the fish; the constructor replaces these defaults with
	 * width - 140 and width + 128.
	 */
	int fishTargetX = 660, fishTargetOutX = 928;
	
	
	/**
	 * Shared scroll for all panels: 0 shows the main panel, screenHeight the trophy case, minus
	 * screenHeight the scores.
	 */
	public float menuOffset = 0;
	/**
	 * Frame index, 0 or 1, into the two-frame button overlay sheet; it is 1 while the button is
	 * held.
	 */
	public int startSprite = 0;
	public int scoreSprite = 0;
	public int trophySprite = 0;
	float startSpriteTime = 0;
	float startSpriteDelay = 0.08f;
	boolean startSelect = false;
	boolean scoresSelect = false;
	boolean trophySelect = false;
	Rect highscores = new Rect();
	
	/**
	 * Fade-in state: volume rises from 0 to 1 over fadeInDuration seconds as manageMusic adds
	 * frame time to volumeTime.
	 */
	float volume = 0;
	int fadeInDuration = 5;
	float volumeUpdateDelay = 0.05f;
	float volumeTime = 0;
	
	/**
	 * Set on the first present call, so music handling in update starts only after one frame has
	 * been drawn.
	 */
	boolean displayBeforeSound = false;
	
	/**
	 * Drives the NEW badge on the trophy button; it is reread from the database when leaving the
	 * trophy case.
	 */
	boolean newTrophys = false;
	
	
	BubbleTrail bubbleTrail = new BubbleTrail();
	
	RectF facebook = new RectF(0, 100, 100, 200);
	
	float scale;//will be used to stretch graphics or graphics coordinates

	/**
	 * Width of one frame of the two-frame button overlay; leafSpriteWidth is one of eight square
	 * frames in each leaf sheet.
	 */
	float buttonSpriteWidth;
	float leafSpriteWidth;
	/**
	 * Side of one trophy cell: 90 units times scale, so scale 1.5 gives 135 pixels.
	 */
	int gridSize;
	int screenWidth, screenHeight;
	
	BubbleHandler bubbleHandler;
	public float scoreOffset, trophyOffset;
	
	DatabaseAdapter db;
	/**
	 * Per-trophy stats read once at construction; stats[id][0] appears as the eaten count in the
	 * award panel.
	 */
	int[][] stats;
	int[] scores;
	boolean soundEnabled;
	Button startButton, scoreButton, trophyButton;
	boolean niceTry;
	
	PlantSystem plantSystem;
	protected Handler handler;
	int centerOffsetY;
	
	
	/**
	 * prevScreen 3 starts the music at full volume with no fade; any other value starts at 0, and
	 * manageMusic fades it in. The database is opened once, read into fields and closed before the
	 * buttons and grid are laid out.
	 */
	public MenuScreen2(Game game, int prevScreen) {
		super(game, prevScreen);
		if(prevScreen != 3){
		volume = 0;}
		else{
			volume = 1;
			Assets.menuMusic.setVolume(volume);
		}
		
		
		
		scale = game.getScale();
		
		//sprite sheet settings
		buttonSpriteWidth = Assets.startOverlay.getWidth() / 2;
		leafSpriteWidth = Assets.leafleft.getWidth() / 8;
		gridSize = (int)(90 * scale);
		
		//screen dimensions
		screenWidth = game.getGraphics().getWidth();
		screenHeight = game.getGraphics().getHeight();

		
		// The bubble field is 1440*scale tall; drawMenu subtracts screenHeight from each bubble's
		// y when drawing it.
		bubbleHandler = new BubbleHandler(screenWidth, (int) (1440 *scale), false);
		
		
		//scroll offsets
		scoreOffset = -screenHeight;
		trophyOffset = screenHeight;
		
		smallTitle.postScale(.75f, .75f);
		
		bubbleHandler.bubbleReleaseDelay = 1.4f;
		
		goldSparklys.frameChange = .12f;
		silverSparklys.frameChange = .12f;
		bronzeSparklys.frameChange = .12f;
		
		
		db = game.getDatabaseAdapter();
		// Every read sits between open and close. newHighScore, and later didntMakeIt, are read as
		// plain fields on the adapter.
		db.open();
		newTrophys = db.newTrophys();
		trophySystem = db.getTrophys(trophySystem);
		stats = db.getStats2();
		scores = db.getScores();
		soundEnabled = db.getSound();
		newHighScore = db.newHighScore;
		db.close();
		
		// The screen is split into thirds: button x values are width/6, width/2 and 5*width/6, y
		// is 5/6 of the height, and both sizes are two thirds of a third. For 800 by 480 that
		// gives x 133.3, 400 and 666.7, y 400, and sizes 177.8 by 106.7.
		startButton = new Button(screenWidth/3f/2, screenHeight - screenHeight/3f/2, screenWidth/3f*(2/3f), screenHeight/3f*(2/3f));
		scoreButton = new Button(screenWidth/3f/2*3, screenHeight - screenHeight/3f/2, screenWidth/3f*(2/3f), screenHeight/3f*(2/3f));
		trophyButton = new Button(screenWidth/3f/2*5, screenHeight - screenHeight/3f/2, screenWidth/3f*(2/3f), screenHeight/3f*(2/3f));
		
		
		
		niceTry = db.didntMakeIt;
		
		Graphics g = game.getGraphics();
		
		g.setPaintColor(Color.YELLOW);
		plantSystem = new PlantSystem(3, g.getWidth(), g.getHeight());

		resetFish(0);
		
		// Sets the grid's top so that three rows plus one tile height end at the screen bottom.
		// For example, height 480, gridSize 90 and a 90-pixel tile give 480 - 270 - 90 = 120.
		centerOffsetY = screenHeight - gridSize*3 - Assets.trophyTile.getHeight();
		// Must run after centerOffsetY is set, because placeTrophys builds each trophy's touch
		// rectangle from it.
		placeTrophys();
		
		fishTargetX = g.getWidth() - 140;
		fishTargetOutX = g.getWidth() + 128;

	}

	@Override
	public void dispose() {
		

	}

	@Override
	public void pause() {
		
		// Music stops here. A later update can restart it through manageMusic, which plays the
		// track whenever it is not playing and sound is enabled.
		if(Assets.menuMusic.isPlaying()){Assets.menuMusic.stop();}

	}

	@Override
	public void present(float deltaTime) {
		
		Graphics g = game.getGraphics();
		
		
		drawMenu();
		// Flips only on the first frame and then stays true, which unlocks manageMusic in update.
		if(!displayBeforeSound){
			displayBeforeSound = !displayBeforeSound;
			
		}
		
	}

	@Override
	public void resume() {
		

	}

	@Override
	public void update(float deltaTime) {
		
	
		
		// Caps the step at 0.1 seconds, so a long stall such as 0.5 seconds moves the scroll, fish
		// and timers as if only 0.1 seconds had passed.
		if(deltaTime > .1f){deltaTime = .1f;}	
		
		List<Input.KeyEvent> keyEvents = game.getInput().getKeyEvents();
		for (Input.KeyEvent ke : keyEvents) {
			// Back or menu on key down returns from either sub-panel to Main; on the main panel it
			// does nothing here.
			if (ke.keyCode == KeyEvent.KEYCODE_BACK || ke.keyCode == KeyEvent.KEYCODE_MENU) {
				if (ke.type == Input.KeyEvent.KEY_DOWN) {
				if (state != ScreenState.Main) {
					if(soundEnabled) Assets.whoosh.play(1);
					state = ScreenState.Main;
				}
	
				}
			}
			
			if(ke.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || ke.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
			}
	
		}
		
		// Scroll moves before the state checks below, so they compare against this frame's updated
		// offset.
		updateScroll(deltaTime);
		
		plantSystem.updatePlants(deltaTime);
		
		
		bubbleHandler.updateBubbles(deltaTime, 0);//0 is offset, just render everything on top of the background image

		
		if(displayBeforeSound){
			manageMusic(deltaTime);
		}
	
		
		bubbleTrail.updateSprites(deltaTime);

		
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		
		// Each panel's input runs only when menuOffset equals its exact target. updateScroll
		// clamps to that value, so touches are ignored while panels slide.
		if(state == ScreenState.Main && menuOffset == 0){updateMain(touchEvents);}
		if(state == ScreenState.Score && menuOffset == -screenHeight){
			updateScore(touchEvents);
			blinkTime += deltaTime;
			if(blinkTime > blinkDuration){
				blinkTime = 0;
				scoreBlink = !scoreBlink;
			}
		}
		if(state == ScreenState.Trophy && menuOffset == screenHeight){
			updateTrophy(touchEvents, deltaTime);
			
			goldSparklys.updateSprites(deltaTime);
			silverSparklys.updateSprites(deltaTime);
			bronzeSparklys.updateSprites(deltaTime);
			
			// Each trophy counts down its own lastSparkle, clamped at 0, and emits one sparkle of
			// its tier when it reaches 0.
			for(int i = 0; i < trophySystem.trophys.size(); i++){
				Trophy tmpTrophy = trophySystem.trophys.get(i);
				if(tmpTrophy.lastSparkle - deltaTime >= 0){tmpTrophy.lastSparkle -= deltaTime;}
				else{tmpTrophy.lastSparkle = 0;}
				
				
				if(tmpTrophy.lastSparkle == 0){
					// The next sparkle comes 2 to 5 whole seconds later, since nextInt(4) yields 0
					// to 3.
					tmpTrophy.lastSparkle = rdm.nextInt(4) + 2;
					
					if(tmpTrophy.level == 3){
						// Places the sparkle at the cell's top-left corner on screen; menuOffset -
						// screenHeight is 0 here because the trophy panel is fully in.
						goldSparklys.addSprite(tmpTrophy.x*gridSize + centerOffset, (int)(menuOffset - screenHeight) + centerOffsetY + tmpTrophy.y*gridSize);
					}
					if(tmpTrophy.level == 2){
						silverSparklys.addSprite(tmpTrophy.x*gridSize + centerOffset, (int)(menuOffset - screenHeight) + centerOffsetY + tmpTrophy.y*gridSize);
					}
					if(tmpTrophy.level == 1){
						bronzeSparklys.addSprite(tmpTrophy.x*gridSize + centerOffset, (int)(menuOffset - screenHeight) + centerOffsetY + tmpTrophy.y*gridSize);
					}
				}
			}
		}
		
		
		// A held button switches to overlay frame 1 after startSpriteDelay (0.08 s) and stays
		// there; releasing it resets the frame to 0.
		if(startSelect){
			startSpriteTime += deltaTime;					//active sprite pulse
			if(startSpriteTime > startSpriteDelay) {
		           startSpriteTime -= startSpriteDelay;
		           if(startSprite == 0)startSprite++;
		        }
		}else{//if object isn't selected, return to default state
			startSprite = 0;
		}
		
		if(scoresSelect){
				startSpriteTime += deltaTime;					//active sprite pulse
				if(startSpriteTime > startSpriteDelay) {
			           startSpriteTime -= startSpriteDelay;
			           if(scoreSprite == 0)scoreSprite++;
			        }
			}else{//if object isn't selected, return to default state
				scoreSprite = 0;
		}
		if(trophySelect){
			startSpriteTime += deltaTime;					//active sprite pulse
			if(startSpriteTime > startSpriteDelay) {
		           startSpriteTime -= startSpriteDelay;
		           if(trophySprite == 0)trophySprite++;
		    }
		}else{//if object isn't selected, return to default state
			trophySprite = 0;
		}
		
	}
	
	/**
	 * Tracks press state for the three buttons across down, drag and up events. Press and release
	 * sounds play only when the state changes, so holding over a button does not repeat the click.
	 */
	public void updateMain(List<Input.TouchEvent> touchEvents){
		for (Input.TouchEvent event : touchEvents) {
		if (event.type == Input.TouchEvent.TOUCH_DOWN) {
			if (startButton.update(event.x, event.y)) {
				if (!startSelect){
					if(soundEnabled) Assets.buttondown.play(1);
				}
				startSelect = true;
			} else {
				startSelect = false;
			}
			if (scoreButton.update(event.x, event.y)) {
				if (!scoresSelect){
					if(soundEnabled) Assets.buttondown.play(1);
				}
				scoresSelect = true;
			} else {
				scoresSelect = false;
			}
			if (trophyButton.update(event.x, event.y)) {
				if (!trophySelect){
					if(soundEnabled) Assets.buttondown.play(1);
				}
				trophySelect = true;
			} else {
				trophySelect = false;
			}
			
			

				// A touch down inside the link rectangle drawn near the top opens it in a browser
				// view through openWebURL.
				if (facebook.contains(event.x, event.y)) {
					openWebURL("www.studio.example/page");
				}
		}

		if (event.type == Input.TouchEvent.TOUCH_DRAGGED) {
			if (startButton.update(event.x, event.y)) {
				if (!startSelect){
					if(soundEnabled) Assets.buttondown.play(1);
				}
				startSelect = true;
			} else {
				// Sliding off a held button plays the release sound but does not trigger the
				// button.
				if(startSelect){if(soundEnabled) Assets.buttonup.play(1);}
				startSelect = false;
			}
			
			if (scoreButton.update(event.x, event.y)) {
				if (!scoresSelect){
					if(soundEnabled) Assets.buttondown.play(1);
				}
				scoresSelect = true;
			} else {
				if(scoresSelect){if(soundEnabled) Assets.buttonup.play(1);}
				scoresSelect = false;
			}
			if (trophyButton.update(event.x, event.y)) {
				if (!trophySelect){
					if(soundEnabled) Assets.buttondown.play(1);	
				}
				trophySelect = true;
			} else {
				if(trophySelect){if(soundEnabled) Assets.buttonup.play(1);}
				trophySelect = false;
			}

			// Dragging over empty space leaves a bubble trail under the finger.
			if (!scoresSelect && !trophySelect && !startSelect) {
				bubbleTrail.addSprite(event.x, event.y);
			}
		}
		
		
		// Actions fire only on touch up, and only if the finger is still over the button.
		if (event.type == Input.TouchEvent.TOUCH_UP) {
			
			// The new setting is saved before toggleSound starts or stops the music to match it.
			if (soundToggle.contains(event.x, event.y)) {
				soundEnabled = !soundEnabled;
				db.open();
				db.setSound(soundEnabled);
				db.close();
				toggleSound();
			}
			
			if (scoreButton.update(event.x, event.y)) {
				if(soundEnabled) {Assets.buttonup.play(1); Assets.whoosh.play(1);}
				scoresSelect = false;
				// scoreStay keeps the score button fixed on screen as the way back while the
				// panels scroll. Clearing newHighScore removes its NEW badge once the scores have
				// been seen.
				scoreStay = true;
				trophyStay = false;
				newHighScore = false;
				state = ScreenState.Score;
				
			}
			
			if (startButton.update(event.x, event.y)) {
				if(soundEnabled) {Assets.buttonup.play(1); Assets.whoosh.play(1);}
				startSelect = false;
				// Menu art is released before the loading screen takes over.
				Assets.disposeMenuAssets();
				game.setScreen(new LoadingScreenHD(game, 0));
			}
			
			if (trophyButton.update(event.x, event.y)) {
				if(soundEnabled) {Assets.buttonup.play(1); Assets.whoosh.play(1);}
				trophySelect = false;
				trophyStay = true;
				scoreStay = false;
				state = ScreenState.Trophy;
			}
			
			

			
			}
		}
	}
	
	/**
	 * gt is the capped frame time. The fish animates only after a trophy has been selected at
	 * least once.
	 */
	public void updateTrophy(List<Input.TouchEvent> touchEvents, float gt) {

		if (highlightIndex != -1) {
			updateFish(gt);
		}
		for (Input.TouchEvent event : touchEvents) {
			if (event.type == Input.TouchEvent.TOUCH_DOWN) {

				if (trophyButton.update(event.x, event.y)) {
					if (!trophySelect){
						if(soundEnabled) Assets.buttondown.play(1);
					}
					trophySelect = true;
				} else {
					trophySelect = false;
				}

				// touchTrophy gives the touched trophy's index or -1. Touching a new trophy clears
				// its NEW mark, highlights it and queues its id as the fish to show; touching the
				// already highlighted one only starts a drag.
				grabbedTrophyIndex = trophySystem.touchTrophy(event.x, event.y);
				if (grabbedTrophyIndex != -1) {
					trophySystem.trophys.get(grabbedTrophyIndex).isNew = false;
					if (highlightIndex != grabbedTrophyIndex) {
						highlightIndex = grabbedTrophyIndex;
						toDisplay = trophySystem.trophys.get(highlightIndex).id;
						if (soundEnabled) Assets.whoosh.play(1);
					}
					
					startX = event.x;
					startY = event.y;
					moveX = 0;
					moveY = 0;
					
					// moveX/moveY are 0 here, so the trophy's own cell wins at distance 0 and the
					// green marker starts on it.
					closestSlot();
				}
			}

			if (event.type == Input.TouchEvent.TOUCH_DRAGGED) {

				if (trophyButton.update(event.x, event.y)) {
					if (!trophySelect){
						if(soundEnabled) Assets.buttondown.play(1);
					}
					trophySelect = true;
				} else {
					if(trophySelect){if(soundEnabled) Assets.buttonup.play(1);}
					trophySelect = false;
				}

				if (grabbedTrophyIndex != -1) {
					// Drag sparkles follow the trophy's drawn position: its cell plus the current
					// move offset.
					moveSparklyTime += gt;
					if(moveSparklyTime>moveSparklyDelay){
						moveSparklyTime = 0;
						Trophy lastTrophy = trophySystem.trophys.get(grabbedTrophyIndex);
						if(lastTrophy.level == 3){
							goldSparklys.addSprite(moveX + lastTrophy.x*gridSize + centerOffset, moveY + (int)(menuOffset - screenHeight) + centerOffsetY + lastTrophy.y*gridSize);
						}
						if(lastTrophy.level == 2){
							silverSparklys.addSprite(moveX + lastTrophy.x*gridSize + centerOffset, moveY + (int)(menuOffset - screenHeight) + centerOffsetY + lastTrophy.y*gridSize);
						}
						if(lastTrophy.level == 1){
							bronzeSparklys.addSprite(moveX + lastTrophy.x*gridSize + centerOffset, moveY + (int)(menuOffset - screenHeight) + centerOffsetY + lastTrophy.y*gridSize);
						}
					}
					// Drags within 20 pixels of the touch-down point are ignored: a 15-pixel drag
					// keeps the trophy still, while a 25-pixel drag moves it the full 25.
					distance = (int) Math.sqrt(Math.pow((startX - event.x), 2)
							+ Math.pow((startY - event.y), 2));

					if (distance > requiredDistance) {
						moveX = event.x - startX;
						moveY = event.y - startY;
					} else {
						moveX = 0;
						moveY = 0;
					}
					closestSlot();
				}

			}

			if (event.type == Input.TouchEvent.TOUCH_UP) {

				// The trophy button now acts as the way back. setTrophyCase saves the arrangement,
				// and newTrophys is reread so the main button's NEW badge reflects marks cleared
				// in this visit.
				if (trophyButton.update(event.x, event.y)) {
					if(soundEnabled) Assets.buttonup.play(1);
					trophySelect = false;
					trophyStay = true;
					scoreStay = false;
					db.setTrophyCase(trophySystem);

					db.open();
					newTrophys = db.newTrophys();
					db.close();
					
					state = ScreenState.Main;
				}
				if (grabbedTrophyIndex != -1) {
					Trophy tmpTrop = trophySystem.trophys.get(grabbedTrophyIndex);
					
					if(tmpTrop.isNew)tmpTrop.isNew = false;
					
					// The target is recomputed from the final offsets. The old cell is freed
					// before the new one is marked, so dropping back onto the same cell leaves it
					// occupied.
					closestSlot();
					trophyPlacement[tmpTrop.x][tmpTrop.y] = false;
					trophyPlacement[closeX][closeY] = true;
					tmpTrop.x = closeX;
					tmpTrop.y = closeY;
					// The touch rectangle omits menuOffset, which is correct because trophy input
					// only runs when menuOffset - screenHeight is 0.
					tmpTrop.touch = new Rect(	closeX * gridSize + centerOffset,
							  					centerOffsetY + closeY * gridSize,
							  					gridSize + closeX * gridSize + centerOffset,
							  					centerOffsetY + gridSize + closeY * gridSize);

					// highlightIndex is kept, so the fish and panel for this trophy stay visible
					// after release.
					grabbedTrophyIndex = -1;
				
				}
				
				
				if(event.x < gridSize){
					int i = event.y;
				}
				
				
				
			}
		}
	}
	
	/**
	 * Draws one frame of an eight-frame horizontal sheet chosen by fish.size. Shifting x by
	 * width/16 (half a frame) and y by half the height centres the frame on the fish position.
	 * Sizes outside 0 to 9 draw nothing.
	 */
	public void drawFish() {
		Graphics g = game.getGraphics();
		switch(fish.size){
		case 0:
			g.drawPixmap(	Assets.fishRight0, fish.x - Assets.fishRight0.getWidth()/16, fish.y - Assets.fishRight0.getHeight()/2, 
							(int)(fish.sprite * (Assets.fishRight0.getWidth() / 8.0f)), 0, (int)(Assets.fishRight0.getWidth() / 8.0f), Assets.fishRight0.getHeight());
			break;
		case 1:
			g.drawPixmap(	Assets.fishRight1, fish.x - Assets.fishRight1.getWidth()/16, fish.y - Assets.fishRight1.getHeight()/2, 
							(int)(fish.sprite * (Assets.fishRight1.getWidth() / 8.0f)), 0, (int)(Assets.fishRight1.getWidth() / 8.0f), Assets.fishRight1.getHeight());
			break;
		case 2:
			g.drawPixmap(	Assets.fishRight2, fish.x - Assets.fishRight2.getWidth()/16, fish.y - Assets.fishRight2.getHeight()/2, 
							(int)(fish.sprite * (Assets.fishRight2.getWidth() / 8.0f)), 0, (int)(Assets.fishRight2.getWidth() / 8.0f), Assets.fishRight2.getHeight());
			break;
		case 3:
			g.drawPixmap(	Assets.fishRight3, fish.x - Assets.fishRight3.getWidth()/16, fish.y - Assets.fishRight3.getHeight()/2, 
							(int)(fish.sprite * (Assets.fishRight3.getWidth() / 8.0f)), 0, (int)(Assets.fishRight3.getWidth() / 8.0f), Assets.fishRight3.getHeight());
			break;
		case 4:
			g.drawPixmap(	Assets.fishRight4, fish.x - Assets.fishRight4.getWidth()/16, fish.y - Assets.fishRight4.getHeight()/2, 
							(int)(fish.sprite * (Assets.fishRight4.getWidth() / 8.0f)), 0, (int)(Assets.fishRight4.getWidth() / 8.0f), Assets.fishRight4.getHeight());
			break;
		case 5:
			g.drawPixmap(	Assets.fishRight5, fish.x - Assets.fishRight5.getWidth()/16, fish.y - Assets.fishRight5.getHeight()/2, 
							(int)(fish.sprite * (Assets.fishRight5.getWidth() / 8.0f)), 0, (int)(Assets.fishRight5.getWidth() / 8.0f), Assets.fishRight5.getHeight());
			break;
		case 6:
			g.drawPixmap(	Assets.fishRight6, fish.x - Assets.fishRight6.getWidth()/16, fish.y - Assets.fishRight6.getHeight()/2, 
							(int)(fish.sprite * (Assets.fishRight6.getWidth() / 8.0f)), 0, (int)(Assets.fishRight6.getWidth() / 8.0f), Assets.fishRight6.getHeight());
			break;
		case 7:
			g.drawPixmap(	Assets.fishRight8, fish.x - Assets.fishRight8.getWidth()/16, fish.y - Assets.fishRight8.getHeight()/2, 
							(int)(fish.sprite * (Assets.fishRight8.getWidth() / 8.0f)), 0, (int)(Assets.fishRight8.getWidth() / 8.0f), Assets.fishRight8.getHeight());
			break;
		case 8:
			g.drawPixmap(	Assets.fishLeft72, fish.x - Assets.fishLeft72.getWidth()/16, fish.y - Assets.fishLeft72.getHeight()/2, 
							(int)(fish.sprite * (Assets.fishLeft72.getWidth() / 8.0f)), 0, (int)(Assets.fishLeft72.getWidth() / 8.0f), Assets.fishLeft72.getHeight());
			break;
		case 9:
			g.drawPixmap(	Assets.fishRight9, fish.x - Assets.fishRight9.getWidth()/16, fish.y - Assets.fishRight9.getHeight()/2, 
							(int)(fish.sprite * (Assets.fishRight9.getWidth() / 8.0f)), 0, (int)(Assets.fishRight9.getWidth() / 8.0f), Assets.fishRight9.getHeight());
			break;
		default:
			break;
		}
	}
	
	/**
	 * The score panel reacts only to the score button, which acts as the way back to Main. The
	 * stay flags are left alone here; updateScroll clears them on arrival.
	 */
	public void updateScore(List<Input.TouchEvent> touchEvents) {

		for (Input.TouchEvent event : touchEvents) {
			
			if (event.type == Input.TouchEvent.TOUCH_DOWN) {
				if (scoreButton.update(event.x, event.y)) {
					if (!scoresSelect){
						if(soundEnabled) Assets.buttondown.play(1);
					}
					scoresSelect = true;
				}
			}
			if (event.type == Input.TouchEvent.TOUCH_UP) {

				if (scoreButton.update(event.x, event.y)) {
					if(soundEnabled) Assets.buttonup.play(1);
					scoresSelect = false;
					state = ScreenState.Main;
				}

			}
		}
	}
	
	
public void processTouchEvents(List<Input.TouchEvent> touchEvents){
	}

/**
 * Fades the music in linearly once it is playing: with fadeInDuration 5, 2.5 seconds of play gives
 * volume 0.5, and from 5 seconds on volume stays at 1.
 */
public void manageMusic(float gt) {

	if (!Assets.menuMusic.isPlaying()) {
		// With sound disabled the track is never started, so the fade clock does not advance.
		if (soundEnabled) Assets.menuMusic.play();
	}

	else {
		volumeTime += gt;
		if (volume < 1) {
			if (volumeTime / fadeInDuration < 1) {
				volume = volumeTime / fadeInDuration;
			} else {
				volume = 1;
			}
			if (soundEnabled) {
				Assets.menuMusic.setVolume(volume);
			}
		}
	}
}

	/**
	 * Draws every panel each frame whatever the state. Trophy-case items are offset by menuOffset
	 * - screenHeight and score items by menuOffset + screenHeight, so only the panel matching the
	 * current scroll lands on screen.
	 */
	public void drawMenu() {
		
		Graphics g = game.getGraphics();
		g.clear(Color.BLACK);
		// The title is centred horizontally and placed one third of the way down the space left
		// above and below it.
		g.drawPixmap(Assets.guuulp, (g.getWidth() - Assets.guuulp.getWidth())/2,menuOffset + (g.getHeight() - Assets.guuulp.getHeight())/3);
		g.drawPixmap(Assets.facebook, facebook.centerX() - Assets.facebook.getWidth()/2, menuOffset + facebook.centerY() - Assets.facebook.getHeight()/2);
		
		// Bubbles share the trophy panel's shift of -screenHeight, matching the field's 1440*scale
		// height.
		for(Bubble bubble:bubbleHandler.bubbles){
			g.drawPixmap(	Assets.bubble, 
							bubble.x - 16, 
							menuOffset + bubble.y - 16 - screenHeight, 
							bubble.sprite*(Assets.bubble.getHeight()), 0, 
							Assets.bubble.getHeight(),  
							Assets.bubble.getHeight());
		}
		
		for(SimpleSprite bubble:bubbleTrail.sprites){
			g.drawPixmap(	Assets.bubbletrail, bubble.x - 32, menuOffset + bubble.y - 32, bubble.sprite*64, 0, 64, 64);
		}
		
		// The green square marks the cell the grabbed or last grabbed trophy would drop into.
		if (grabbedTrophyIndex != -1 || highlightIndex != -1) {
			g.drawRect(	14 + (closeX * gridSize) + centerOffset, 
						(int)(menuOffset - screenHeight) + 12 + centerOffsetY + (closeY * gridSize), 
						75, 
						75, 
						Color.GREEN, 255, true);
		}
		
		// Tiles fill all 20 cells of the 5 by 4 case; the 8-pixel drop lines them up under the
		// trophies.
		for (int j = 0; j < 4; j++) {
			for (int i = 0; i < 5; i++) {
				g.drawPixmap(	Assets.trophyTile, 
								centerOffset + (gridSize * i), 
								(int)(menuOffset - screenHeight) + 8 + centerOffsetY + (gridSize * j));
			}
		}
		
		// Only the grabbed trophy gets the drag offset; all others draw in their cells.
		for (int i = 0; i < trophySystem.trophys.size(); i++) {
			int tmpMoveX = 0, tmpMoveY = 0;
			Trophy tmpTrophy = trophySystem.trophys.get(i);
			if (i == grabbedTrophyIndex) {
				tmpMoveX = moveX;
				tmpMoveY = moveY;
			}
			
			if(tmpTrophy.isNew) g.drawText("NEW", (centerOffset + tmpTrophy.x * gridSize + 25), (int)(menuOffset - screenHeight) + 50 + (tmpTrophy.y * gridSize) + gridSize, Color.GREEN, 18);
			
			// Ids below 10 use their own art indexed [id][level - 1]; other ids fall back to a
			// generic trophy per level. level is used as 1 to 3.
			if (tmpTrophy.id < 10) {
				
				g.drawPixmap(	Assets.trophys[tmpTrophy.id][tmpTrophy.level - 1], 
								((tmpTrophy.x * gridSize) + tmpMoveX + ((gridSize - Assets.trophys[tmpTrophy.id][0].getWidth())/2) + centerOffset), 
								(int)(menuOffset - screenHeight) + tmpMoveY + centerOffsetY + (tmpTrophy.y * gridSize) + (Assets.trophyTile.getHeight()/2) - Assets.trophys[tmpTrophy.id][0].getHeight()/2);
				
			} else {
				
				g.drawPixmap(	Assets.trophy[tmpTrophy.level - 1], 
								((tmpTrophy.x * gridSize) + tmpMoveX + ((gridSize - Assets.trophy[tmpTrophy.level - 1].getWidth())/2) + centerOffset), 
								(int)(menuOffset - screenHeight) + tmpMoveY + centerOffsetY + (tmpTrophy.y * gridSize) + (Assets.trophyTile.getHeight()/2) - Assets.trophy[tmpTrophy.level - 1].getHeight()/2);
			}
		}
		
		// Sparkles draw only when the trophy panel is fully in. All three tiers use frame sizes
		// taken from the gold sheet, one eighth of its width, square.
		if(state == ScreenState.Trophy && menuOffset == screenHeight){
			
			for(SimpleSprite sparkly:goldSparklys.sprites){
				g.drawPixmap(Assets.sparkly, sparkly.x, sparkly.y, sparkly.sprite*(Assets.sparkly.getWidth()/8), 0, Assets.sparkly.getWidth()/8, Assets.sparkly.getWidth()/8);
			}
			for(SimpleSprite sparkly:silverSparklys.sprites){
				g.drawPixmap(Assets.sparklySilver, sparkly.x, sparkly.y, sparkly.sprite*(Assets.sparkly.getWidth()/8), 0, Assets.sparkly.getWidth()/8, Assets.sparkly.getWidth()/8);
			}
			for(SimpleSprite sparkly:bronzeSparklys.sprites){
				g.drawPixmap(Assets.sparklyBronze, sparkly.x, sparkly.y, sparkly.sprite*(Assets.sparkly.getWidth()/8), 0, Assets.sparkly.getWidth()/8, Assets.sparkly.getWidth()/8);
			}
		}
		
		  
			if(highlightIndex != -1 && state == ScreenState.Trophy && menuOffset == screenHeight){
			
				//Rectangle object
				drawFish();
				displayRect.set(STAT_RECT);
				displayRect.offsetTo(fish.x - displayRect.centerX(), fish.y - displayRect.centerY());
				g.drawRoundRect(displayRect, 8, Color.WHITE, 175, false);
				
				// The panel follows fish.size, the fish now on screen, not the newest selection,
				// so it changes only once the new fish has swapped in. getTrophyIndexById falls
				// back to index 0 if no trophy matches.
				int index = getTrophyIndexById(fish.size);
				//Trophy Icons
				Trophy tmpTrophy = trophySystem.trophys.get(index);
			
				Matrix m = new Matrix();
				// A fresh copy keeps smallTitle's 0.75 scale intact. postTranslate then applies
				// after scaling, so the offset itself is not scaled.
				m.set(smallTitle);
				
				
				// Below gold, the panel shows the reached tier's threshold at the top and, at the
				// bottom, the next tier's icon with progress as eaten count over the next
				// threshold, Awards.awards[id][level].
				if(tmpTrophy.level == 1){
					g.drawPixmap(Assets.bronze, displayRect.left, displayRect.top);
					g.drawText("EAT " + Awards.awards[tmpTrophy.id][tmpTrophy.level-1], (int)displayRect.left + Assets.bronze.getWidth()/4, (int)displayRect.top + (int)(Assets.bronze.getHeight()*1.7f), Color.WHITE, 24);
					
					m.postTranslate(displayRect.left, displayRect.bottom - Assets.silver.getHeight()*2);
					g.drawPixmap(Assets.silver, m);
					g.drawText("EAT " + stats[tmpTrophy.id][0] + " / " + Awards.awards[tmpTrophy.id][tmpTrophy.level], (int)displayRect.left + Assets.bronze.getWidth()/4, (int)displayRect.bottom - (int)(Assets.bronze.getHeight() /2.5f), Color.WHITE, 24);
				}else if(tmpTrophy.level == 2){
					g.drawPixmap(Assets.silver, displayRect.left, displayRect.top);
					g.drawText("EAT " + Awards.awards[tmpTrophy.id][tmpTrophy.level - 1], (int)displayRect.left + Assets.bronze.getWidth()/4, (int)displayRect.top + (int)(Assets.bronze.getHeight()*1.7f), Color.WHITE, 24);
					
					m.postTranslate(displayRect.left, displayRect.bottom - Assets.silver.getHeight()*2);
					g.drawPixmap(Assets.gold, m);
					g.drawText("EAT " + stats[tmpTrophy.id][0] + " / " + Awards.awards[tmpTrophy.id][tmpTrophy.level], (int)displayRect.left + Assets.bronze.getWidth()/4, (int)displayRect.bottom - (int)(Assets.bronze.getHeight() /2.5f), Color.WHITE, 24);
				}else if(tmpTrophy.level == 3){
					// Gold has no next tier, so only the eaten count is shown.
					g.drawPixmap(Assets.gold, displayRect.left, displayRect.top);
					g.drawText("EATEN " + stats[tmpTrophy.id][0], (int)displayRect.left + Assets.bronze.getWidth()/4, (int)displayRect.bottom - Assets.bronze.getHeight()/2, Color.WHITE, 24);
				}
			}
		
		// The oil rig and plants sit in the score panel, shifted by menuOffset + screenHeight.
		g.drawPixmap(	Assets.oilrig, 
						g.getWidth()/2 - Assets.oilrig.getWidth()/2, 
						(int)(menuOffset + screenHeight) + g.getHeight() - Assets.oilrig.getHeight());
		
		for(Plant plant:plantSystem.plants){
			
			// Leaves rotate left, right and centre by node, and their frame advances one step per
			// node from plant.leafSprite, so neighbouring leaves never share a frame.
			int sprite = plant.leafSprite, temp = 0;
			for (int i = 0; i < plant.plantNodes.size(); i++) {
				PlantNode tmpNode = plant.plantNodes.get(i);
				g.drawPixmap(	Assets.plantnode,
								(tmpNode.x * scale) - (10 * scale) + (tmpNode.offset * plant.intensity),  
								(int)(menuOffset + screenHeight) + (tmpNode.y * scale) - (10 * scale));
				
				switch(temp){
				case 0://left leaf
					g.drawPixmap(	Assets.leafleft, 
									(tmpNode.x * scale) - (60 * scale) + (tmpNode.offset * plant.intensity), 
									(int)(menuOffset + screenHeight) + (tmpNode.y * scale) - (10 * scale), 
									(int)(sprite * leafSpriteWidth), 0, (int)leafSpriteWidth,  
									(int)leafSpriteWidth);
				break;
				
				case 1://right leaf
					g.drawPixmap(	Assets.leafright, 
									(tmpNode.x * scale) - (10 * scale) + (tmpNode.offset * plant.intensity), 
									(int)(menuOffset + screenHeight) + (tmpNode.y * scale) - (10 * scale), 
									(int)(sprite * leafSpriteWidth), 0, (int)leafSpriteWidth,  
									(int)leafSpriteWidth);
				break;
				
				case 2:
					g.drawPixmap(	Assets.leafcenter, 
									(tmpNode.x * scale) - (32 * scale) + (tmpNode.offset * plant.intensity), 
									(int)(menuOffset + screenHeight) + (tmpNode.y * scale) - (10 * scale), 
									(int)(sprite * leafSpriteWidth), 0, (int)leafSpriteWidth,  
									(int)leafSpriteWidth);
				break;
				}
				
				// For example, leafSprite 6 gives frames 6, 7, 0, 1 on the first four nodes, with
				// leaves left, right, centre, left.
				temp = (temp + 1)%3;
				sprite = (sprite + 1)%8;
				
				// The flower caps only the last node of a flowering plant.
				if(i == plant.plantNodes.size() - 1 && plant.hasFlower){
					g.drawPixmap(	Assets.plantFlower, 
									(tmpNode.x * scale) - (Assets.plantFlower.getWidth()/2) + (tmpNode.offset * plant.intensity), 
									(int)(menuOffset+screenHeight) + (tmpNode.y * scale) - (Assets.plantFlower.getHeight()/2));
				}
			}
		}
		
		// Five rows spaced 45 units scaled by height/480: at height 720, rows are 67.5 pixels
		// apart.
		for(int i = 0; i< 5; i++){
			// newStanding is 1-based, so rank 1 matches row 0; that row blinks with scoreBlink.
			if(i+1 == db.newStanding){
				if(scoreBlink)
					g.drawNumber(	scores[i], (g.getWidth()/2) - 64, 
									(int)(menuOffset + screenHeight + 80 + (45 * (g.getHeight()/480.0f) * i)), 
									255, 1);
			}else{
				g.drawNumber(	scores[i], 
								(g.getWidth()/2) - 64, 
								(int)(menuOffset + screenHeight + 80 + (45 * (g.getHeight()/480.0f) * i)), 
								255, 1);}
			g.drawLine(		(g.getWidth()/2) - 100, 
							(int)(menuOffset + screenHeight + 80 + (45 * (g.getHeight()/480.0f) * (i+1))), 
							(g.getWidth()/2) + 100, 
							(int)(menuOffset+screenHeight) + 80 + (int)(45 * (g.getHeight()/480.0f) * (i+1)), 
							Color.WHITE, 2);
		}
		// A score that missed the table blinks in a sixth row below the five.
		if(niceTry && scoreBlink)g.drawNumber(	db.yourScore, (g.getWidth()/2) - 64, 
												(int)(menuOffset + screenHeight + 80 + (45 * (g.getHeight()/480.0f) * 5)), 
												255, 1);
		
		g.drawPixmap(	Assets.highscores, 
						(g.getWidth()/2) - Assets.highscores.getWidth()/2, 
						(int)(menuOffset + screenHeight) + 32);
		
		
		// The gradient is tiled across the full width at the bottom of the score panel.
		for (int i = 0; i < g.getWidth(); i += Assets.groundGradient.getWidth()) {
			g.drawPixmap(	Assets.groundGradient, 
							i, 
							menuOffset + (screenHeight*2) - Assets.groundGradient.getHeight());
		}
		
		
		// The start button always scrolls with the main panel; it has no stay mode.
		g.drawPixmap(	Assets.startOverlay, 
						startButton.clickableArea.centerX() - buttonSpriteWidth/2,
						menuOffset + startButton.clickableArea.centerY() - Assets.startOverlay.getHeight()/2,
						(int)(buttonSpriteWidth * startSprite), 0,
						(int) buttonSpriteWidth,
						Assets.startOverlay.getHeight());
		
		g.drawPixmap(	Assets.start, 
						startButton.clickableArea.centerX() - Assets.start.getWidth()/2,
						menuOffset + startButton.clickableArea.centerY() - Assets.start.getHeight()/2);
		
		
		// In stay mode the button ignores menuOffset and swaps to the menu-button art, so it stays
		// as the return control while everything else scrolls.
		if(scoreStay){
		
			
			g.drawPixmap(	Assets.startOverlay, 
							scoreButton.clickableArea.centerX() - buttonSpriteWidth/2,
							scoreButton.clickableArea.centerY() - Assets.startOverlay.getHeight()/2,
							(int)(buttonSpriteWidth * scoreSprite), 0,
							(int) buttonSpriteWidth,
							Assets.startOverlay.getHeight());
			
			g.drawPixmap(	Assets.menuButton, 
							scoreButton.clickableArea.centerX() - Assets.menuButton.getWidth()/2,
							scoreButton.clickableArea.centerY() - Assets.menuButton.getHeight()/2);
			
			
		}else{
			
			
			
					
			g.drawPixmap(	Assets.startOverlay, 
							scoreButton.clickableArea.centerX() - buttonSpriteWidth/2,
							menuOffset + scoreButton.clickableArea.centerY() - Assets.startOverlay.getHeight()/2,
							(int)(buttonSpriteWidth * scoreSprite), 0,
							(int) buttonSpriteWidth,
							Assets.startOverlay.getHeight());
			
			g.drawPixmap(	Assets.highscores, 
							scoreButton.clickableArea.centerX() - Assets.highscores.getWidth()/2,
							menuOffset + scoreButton.clickableArea.centerY() - Assets.start.getHeight()/2);
		
		}
		
		if(trophyStay){

			g.drawPixmap(	Assets.startOverlay, 
							trophyButton.clickableArea.centerX() - buttonSpriteWidth/2,
							trophyButton.clickableArea.centerY() - Assets.startOverlay.getHeight()/2,
							(int)(buttonSpriteWidth * trophySprite), 0,
							(int) buttonSpriteWidth,
							Assets.startOverlay.getHeight());
			
			g.drawPixmap(	Assets.menuButton, 
							trophyButton.clickableArea.centerX() - Assets.menuButton.getWidth()/2,
							trophyButton.clickableArea.centerY() - Assets.menuButton.getHeight()/2);
			
			
		}else{
					
			g.drawPixmap(	Assets.startOverlay, 
							trophyButton.clickableArea.centerX() - buttonSpriteWidth/2,
							menuOffset + trophyButton.clickableArea.centerY() - Assets.startOverlay.getHeight()/2,
							(int)(buttonSpriteWidth * trophySprite), 0,
							(int) buttonSpriteWidth,
							Assets.startOverlay.getHeight());
			
			g.drawPixmap(	Assets.trophybutton, 
							trophyButton.clickableArea.centerX() - Assets.trophybutton.getWidth()/2,
							menuOffset + trophyButton.clickableArea.centerY() - Assets.start.getHeight()/2);
		
		}
		
		// Badges and the sound icon appear only in Main, including during the slide back.
		if(state == ScreenState.Main){
			
			if(newTrophys){
				g.drawText("NEW", (int) trophyButton.clickableArea.right - 32, (int) trophyButton.clickableArea.bottom - 32, Color.GREEN, 24);
				copy.set(newBox);
				copy.offsetTo((int) trophyButton.clickableArea.right - 36, (int) trophyButton.clickableArea.bottom - 50);
				g.drawRoundRect(copy, 5, Color.GREEN, 255, false);
			}
			
			if(newHighScore){
				g.drawText("NEW", (int) scoreButton.clickableArea.right - 32, (int) scoreButton.clickableArea.bottom - 32, Color.GREEN, 24);
				copy.set(newBox);
				copy.offsetTo((int) scoreButton.clickableArea.right - 36, (int) scoreButton.clickableArea.bottom - 50);
				g.drawRoundRect(copy, 5, Color.GREEN, 255, false);
			}	
		
			g.drawPixmap(Assets.soundToggle, 2, 2);
			if(!soundEnabled){
				// Two red diagonals cross out the icon when sound is off.
				g.drawLine(0, 0, Assets.soundToggle.getWidth(), Assets.soundToggle.getWidth(), Color.RED, 3);
				g.drawLine(0, Assets.soundToggle.getHeight(), Assets.soundToggle.getWidth(), 0, Color.RED, 3);
			}
		}
		
	}
	
	/**
	 * Moves menuOffset toward the active panel's target at 960 units per second, clamping on the
	 * last step. At height 480 with the 0.1 second cap, each step is 96, so a full slide takes 5
	 * frames.
	 */
	public void updateScroll(float gt){
		
		if(state == ScreenState.Main){
			if(menuOffset > 0){
				if(menuOffset - (960 * gt) >= 0){
					menuOffset -= (960 * gt);
				}else{
					menuOffset = 0;
					// Arriving at 0 ends stay mode, so both buttons scroll with the main panel
					// again.
					scoreStay = false;
					trophyStay = false;
				}
			}
			if(menuOffset < 0){
				if(menuOffset + (960 * gt) <= 0){
					menuOffset += (960 * gt);
				}else{
					menuOffset = 0;
					scoreStay = false;
					trophyStay = false;
				}
			}
		}else if(state == ScreenState.Trophy){
			if(menuOffset < screenHeight){
				if(menuOffset + (960 * gt) <= screenHeight){
					menuOffset += (960 * gt);
				}else{
					menuOffset = screenHeight;
				}
			}
		}else if(state == ScreenState.Score){
			if(menuOffset > -screenHeight){
				if(menuOffset - (960 * gt) >= -screenHeight){
					menuOffset -= (960 * gt);
				}else{
					menuOffset = -screenHeight;
				}
			}
		}
	}
	
	/**
	 * Rebuilds trophyPlacement from the loaded trophy positions, moves any trophy that lands on a
	 * taken cell to the next free cell in reading order, and builds each trophy's touch rectangle.
	 */
	public void placeTrophys() {// assume trophys can only be placed in Boolean ways -
							// not in between spaces
		
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 4; j++) {
				trophyPlacement[i][j] = false;
			}
		}

		for (Trophy tmpTrophy : trophySystem.trophys) {

			// On a collision, the scan moves right and wraps to column 0 of the next row after
			// column 4. For example, a clash at (4,1) moves on to (0,2).
			if (trophyPlacement[tmpTrophy.x][tmpTrophy.y]) {
				while (trophyPlacement[tmpTrophy.x][tmpTrophy.y]) {
					if (tmpTrophy.x < 5) {//go accross
						tmpTrophy.x++;
						
					}
					if (tmpTrophy.x == 5) {//reset x sweep
						tmpTrophy.x = 0;
						tmpTrophy.y++;
					}
				}
				trophyPlacement[tmpTrophy.x][tmpTrophy.y] = true;

			} else {
				trophyPlacement[tmpTrophy.x][tmpTrophy.y] = true;
			}
			//"touch" area for menu input
			tmpTrophy.touch = new Rect(	tmpTrophy.x * gridSize + centerOffset,
										centerOffsetY + tmpTrophy.y * gridSize,
										gridSize + tmpTrophy.x * gridSize + centerOffset,
										centerOffsetY + gridSize + tmpTrophy.y * gridSize);
		}
		
	}
	
	/**
	 * Picks the free cell nearest to the grabbed trophy's dragged position, with its own current
	 * cell always counting as free. The result goes to closeX/closeY. grabbedTrophyIndex must not
	 * be -1.
	 */
	public void closestSlot() {
		//assumes that trophyPlacement[] is correctly updated
		
		Trophy lastTrophy = trophySystem.trophys.get(grabbedTrophyIndex);
		float closestDistance = 999;
		
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 4; j++) {
				if (!trophyPlacement[i][j] || (lastTrophy.x == i && lastTrophy.y == j)) {
					// The +50 terms cancel, so this is the distance between the dragged cell
					// origin and cell (i,j). For example, with gridSize 90, a trophy at (1,1)
					// moved 100 right is 10 from (2,1) and 100 from (1,1), so (2,1) wins if free.
					float tmpDistance = (float) Math
							.sqrt(Math.pow((lastTrophy.x * gridSize + 50 + moveX - (gridSize * i + 50)), 2)
									+ Math.pow((lastTrophy.y * gridSize + 50 + moveY - (gridSize * j + 50)), 2));
					// Strict less-than keeps the first cell found on ties, scanning columns left
					// to right and rows top to bottom within each column. Cells 999 or more away
					// are never chosen.
					if (tmpDistance < closestDistance) {
						closestDistance = tmpDistance;
						closeX = i;
						closeY = j;
					}
				}
			}
		}
	}
	
	/**
	 * Swaps the displayed fish for toDisplay: a wrong fish slides right until off screen, is
	 * replaced by the new one, and that one slides left to fishTargetX at 1000 pixels per second.
	 * Frames cycle 0 to 7 every 0.08 seconds.
	 */
	public void updateFish(float gt) {
		if (toDisplay != -1) { //IF THERE IS A FISH TO SHOW
			// fishSpawnTime is reset to 0 at the end of each call, so each step is this frame's gt
			// times 1000. With width 800 and gt 0.1, the fish leaves via 760, 860 and 928.
			fishSpawnTime += gt;
			fish.spriteUpdate += gt;
			if (fish.spriteUpdate > 0.08f) {
					fish.spriteUpdate -= 0.08f;
	              fish.sprite = (fish.sprite+1) % 8;
	            
	        }
			if (fish.size != toDisplay) {// IF THE FISH ISN'T THE RIGHT FISH:
				
				if (fish.x < fishTargetOutX) {
					if(fish.x + (fishSpawnTime * 1000) <= fishTargetOutX ){fish.x += (fishSpawnTime * 1000);}
					else{fish.x = fishTargetOutX;}
				} else {
					// The replacement starts off screen at fishTargetOutX, so the next calls slide
					// it in.
					resetFish(toDisplay);
					if(soundEnabled) Assets.whoosh.play(1);
				}
				
			} else if (fish.x > fishTargetX) {// MOVE THE RIGHT FISH IN
				if(fish.x - (fishSpawnTime * 1000) >= fishTargetX ){fish.x -= (fishSpawnTime * 1000);}
				else{fish.x = fishTargetX;}
			}
			fishSpawnTime = 0;
		}
	}
	
	/**
	 * Returns the list position of the first trophy whose id equals the argument, or 0 if none
	 * does.
	 */
	public int getTrophyIndexById(int index){
		int tmpIndex = 0;//0 for default whatever
		for(int i = 0; i<trophySystem.trophys.size(); i++){
			Trophy tmpTrophy = trophySystem.trophys.get(i);
			if(tmpTrophy.id == index){
				tmpIndex = i;
				break;
			}
		}
		return tmpIndex;
	}
	
	/**
	 * Replaces the fish with a fresh one of the given size, parked off screen at fishTargetOutX on
	 * frame 0 with its timers cleared.
	 */
	public void resetFish(int size) {
		fishSpawnTime = 0;
		fish = new Fish();
		fish.size = size;
		fish.x = fishTargetOutX;
		// y is fixed at 240, so the award panel drawn around the fish is centred on that height.
		fish.y = 240;
		fish.sprite = 0;
		fish.spriteUpdate = 0;
	}
	
	/**
	 * Brings playback in line with soundEnabled: stops the music if sound is off, starts it if
	 * sound is on and nothing is playing.
	 */
	public void toggleSound(){
		if(!soundEnabled){
			if(Assets.menuMusic.isPlaying()){
				Assets.menuMusic.stop();
			}			
		}else if (!Assets.menuMusic.isPlaying()) {
				Assets.menuMusic.play();
		}
	}
	
	/**
	 * Opens the page with an ACTION_VIEW intent through the game's context, which hands it to
	 * whichever app handles web links.
	 */
	public void openWebURL( String inURL ) {
		Intent myIntent = new Intent(
		        Intent.ACTION_VIEW,
		        Uri.parse("http://www.studio.example/page"));
		game.getContext().startActivity(myIntent);
		
	}
	
}
