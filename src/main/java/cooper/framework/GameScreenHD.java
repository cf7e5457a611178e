/*
 * Runs one play session on screen. The constructor lays out every touch rectangle from the screen
 * size, reads the saved sensitivity, sound flag and stats through the database adapter, and builds
 * the WorldHD simulation. Each frame, update clamps the time step, turns key and touch events into
 * GameState changes, feeds calibrated accelerometer tilt into the world, and watches the player's
 * size to open the dinner menu. present then draws the world layers back to front, followed by the
 * overlay for the current state. Button sprite indices, sureToQuit and intermission are the state
 * that update writes and the draw methods read.
 */
package cooper.framework;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;

import cooper.framework.Input.KeyEvent;
import cooper.framework.Input.TouchEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Holds all per-session interface state. The world simulation lives in world. This class reads
 * world fields to draw and pushes tilt, touches and settings into it.
 */
public class GameScreenHD extends Screen {

	/**
	 * Ready shows the initial calibration panel until its button is released. Running steps the
	 * world. Paused shows the settings panel. Intermission shows the dinner menu. GameOver saves
	 * results and swaps screens. Transitions are made in update, the update* handlers, pauseGame
	 * and pause.
	 */
	enum GameState {
		Ready, Running, Paused, Intermission, GameOver
	}

	/**
	 * Only the test for High is made anywhere here. High adds the distant parallax layers in
	 * drawBackground. The switch toggles only between High and Low, and Medium is never assigned
	 * in this class.
	 */
	enum GraphicQuality {
		High, Medium, Low
	}
	
	/**
	 * Latest raw accelerometer readings, overwritten on every handleInput call.
	 */
	float conx = 0, cony = 0, conz = 0;

	public int eyeball_x_one, eyeball_x_two, eyeball_y;

	/**
	 * Points around the edge of an 800x480 rectangle, built once by createGrowthEffect. Its length
	 * is handed to world.growthSize.
	 */
	private Point[] growthEffect;

	private int imageHeight;
	private int imageWidth;

	int x, y;

	/**
	 * Each width is one animation frame. The fish sheets hold eight frames side by side, so frame
	 * s starts at s * width. For example, a 640 px wide sheet gives 80 px frames, and frame 3
	 * starts at x = 240. sweatDrops holds sixteen frames instead of eight.
	 */
	float krillWidth = Assets.fishLeft0.getWidth() / 8f;
	float nemoWidth = Assets.fishLeft1.getWidth() / 8f;
	float parrotWidth = Assets.fishLeft2.getWidth() / 8f;
	float squirrelWidth = Assets.fishLeft3.getWidth() / 8f;
	float sargentWidth = Assets.fishLeft4.getWidth() / 8f;
	float needleWidth = Assets.fishLeft5.getWidth() / 8f;
	float grouperWidth = Assets.fishLeft6.getWidth() / 8f;
	float wolfWidth = Assets.fishRight8.getWidth() / 8f;	
	float anglerWidth = Assets.fishLeft72.getWidth() / 8f;
	float sharkWidth = Assets.fishLeft9.getWidth() / 8f;
	float sweatWidth = Assets.sweatDrops.getWidth() / 16f;

	/**
	 * Size of the dinner menu panel. It is positioned only at use, through offsetTo with
	 * leftPadding, which centres it horizontally.
	 */
	RectF eatMenuRect = new RectF(0, 0, 520, 420);

	/**
	 * The pause sheet holds three square frames. pauseButtonSprite picks one: 1 after a down
	 * inside the button, 2 after a release inside it while Running, and 0 otherwise.
	 */
	float pauseButtonWidth = Assets.pause1.getWidth() / 3f;
	int pauseButtonSprite = 0;
	/**
	 * Hit area in screen pixels, fixed at the top-left corner whatever the screen size.
	 */
	Rect pauseButtonRect = new Rect(3, 3, 128, 128);

	float foodButtonWidth = Assets.foodButton.getWidth() / 3f;
	int foodButtonSprite = 0;

	/**
	 * Up to 25 sprites. The constructor sets numSprite to 8.
	 */
	SimpleSpriteCollection sparklys = new SimpleSpriteCollection(25);
	Random rdm = new Random();
	float newSparklyDelay = 0.5f;
	float lastNewSparkly = 0;

	/**
	 * pauseSprite cycles through 16 jelly frames and pauseSprite2 through 8 eye frames, both on
	 * the same 0.08 s timer in updateReady and updatePaused. They animate the tilt preview on the
	 * calibration panels.
	 */
	int pauseSprite = 0;
	int pauseSprite2 = 0;
	float pauseSpriteTime = 0;
	float pauseSpriteDelay = 0.08f;

	/**
	 * Rolling windows of recent tilt samples, filled by handleInput only in Paused or Ready. They
	 * are averaged into pauseTiltX and pauseTiltY to steady the preview jelly.
	 */
	ArrayList<Float> pauseTiltsX = new ArrayList<Float>();
	ArrayList<Float> pauseTiltsY = new ArrayList<Float>();
	float pauseTiltX = 0, pauseTiltY = 0;

	/**
	 * The trophy position is moved only by resetTrophy and updateTrophy.
	 */
	SimpleSprite trophy = new SimpleSprite();
	boolean trophyAnimate = false;
	boolean trophyAwarded = false;

	int intermissionSprite = 0;
	float intermissionSpriteTime = 0;
	float intermissionSpriteDelay = 0.05f;

	/**
	 * Bubbles spawned under a dragging finger. They live in screen coordinates and are drawn
	 * without the world offset, unlike the world's own trails.
	 */
	BubbleTrail bubbletrail = new BubbleTrail();

	/**
	 * Set when the player grows or releases the food button. updateIntermission flips it back. The
	 * state returns to Running once it is false and the menu's first row has reached the screen's
	 * right edge.
	 */
	boolean intermission;
	float intermissionTime;
	float intermissionDelay = 0.05f;

	DinnerMenu dinnerMenu;
	Rect foodButtonRect;
	
	TrophyHandler trophyHandler = new TrophyHandler();
	
	/**
	 * While eatpointer is true, updatePointer advances the sway fields. growth sets it whenever
	 * the player's size changes.
	 */
	public boolean eatpointer;
	SimpleSprite eatPointerSprite;
	public float eatPointerswayPoint = 0;
	public float eatPointerSway = 0;
	public float eatPointerSwayMax = 5;
	float eatPointerTime;
	float eatPointerDelay = 0.05f;

	public Matrix m = new Matrix();

	public int screenWidth, screenHeight;

	/**
	 * Layout rectangles for the pause panel and dialogs. They are computed once in the constructor
	 * from screenWidth and screenHeight, so touch tests and drawing share the same geometry.
	 */
	RectF pauseScreenRect1, pauseScreenRect2, soundToggle, calibrationRect, sensitivityRect, sens1, sens2,
			sens3, sens4;
	Rect sensitivity;

	RectF quit, initialCalibration, initialCalibrationButton;

	RectF switchGraphics, switchQuit, switchSensitivity, switchCalibration, quitSure, quitCancel;

	/**
	 * World sensitivity for each sensitivityIndex. The index cycles 0..3 with the sensitivity
	 * button and is saved through the database adapter. A stored index must be 0..3 because it
	 * indexes this array directly.
	 */
	float[] sensitivitys = { 0.01f, 0.25f, 0.55f, 0.75f };

	private DatabaseAdapter dba;
	
	/**
	 * Every session starts in Ready, which shows the initial calibration panel.
	 */
	GameState state = GameState.Ready;

	boolean sureToQuit = false;

	/**
	 * In milliseconds. update flips advertisement each time this much time has passed since
	 * lastAdvertisement.
	 */
	private int advertisementDelay = 30000;

	/**
	 * Accelerometer baseline captured by calibrate. handleInput subtracts it, so the pose held at
	 * calibration reads as zero tilt.
	 */
	private float calibratedX = 0, calibratedY = 0;
	private float currentTiltX = 0, currentTiltY = 0;
	float drawX, drawY;

	WorldHD world;
	/**
	 * Vertical bob in pixels for each of the 16 jellyDraw frames. It rises to 14 and falls back to
	 * 0. It is indexed by world.userFish.sprite, which must stay within 0..15.
	 */
	private int[] squidDrift = new int[] { 0, 2, 4, 6, 8, 10, 12, 14, 14, 12, 10, 8, 6, 4, 2, 0 };
	/**
	 * Twelve offsets indexed by pauseButtonIndex. The index advances modulo 12 every 0.06 s while
	 * Paused, sliding the pause icon diagonally from 0 to 6 px and back.
	 */
	private int[] pauseDrift = new int[] { 0, 1, 2, 3, 4, 5, 6, 5, 4, 3, 2, 1 };

	private float pauseButtonTime = 0;
	private float pauseButtonDelay = 0.06f;
	/**
	 * Timestamp rewritten at the start of present and drawUser.
	 */
	long startTime = 0;
	private long loopStart;
	private long lastAdvertisement;
	private boolean advertisement = true;
	private int updateDelay = 100;
	private int pauseButtonIndex = 0;

	private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();

	Pixmap fishPic;
	RectF powerUpInform;

	int graphic = 0;

	boolean soundEnabled;
	
	GraphicQuality graphicQuality = GraphicQuality.High;

	int graphicsButtonSprite = 0;
	int sensitivityButtonSprite = 0;
	int calibrationButtonSprite = 0;
	int quitButtonSprite = 0;
	int quitSureButtonSprite = 0;
	int quitCancelButtonSprite = 0;
	int sensitivityIndex = 0;

	/**
	 * Twelve rows from dba.getStats2. Column 0 is a stored count compared against award
	 * thresholds. Column 1, plus dba.addedIndex, gives the award level reached, and 3 marks a
	 * category as complete.
	 */
	int[][] stats;

	/**
	 * Horizontal margin that centres the 520 px menu: (width - 520) / 2. For example, an 800 px
	 * screen gives 140.
	 */
	int leftPadding;
	/**
	 * Starts at -1 so the first growth() call always sees a size change.
	 */
	public int userSize;

	/**
	 * Width of one eye frame on the eye sheets. growth resets it for each player size.
	 */
	private int eyeballSize = 12;

	/**
	 * Reused for every ground draw and reset before each one. shipX and shipY hold the scale it
	 * applies.
	 */
	private Matrix shipMatrix;
	private float shipX;
	private float shipY;

	/**
	 * Step order matters here. world must exist before initializeShipMatrix and calibrate, because
	 * calibrate calls world.calibrate, and before createGrowthEffect, which writes
	 * world.growthSize. dinnerMenu must exist before growth, which calls updateEdibles. stats must
	 * be loaded before initializeTrophys reads it. The adapter is opened only around its reads and
	 * closed again.
	 */
	public GameScreenHD(Game game, int mapselect) {
		super(game,mapselect);
		game.toggleAdView(true);
		Graphics g = game.getGraphics();
		ResourceLoader rl = game.getResourceLoader();

		// The hunger meter is 40 ticks of 8 px, 320 px in total, so subtracting 160 centres it. An
		// 800 px screen gives 240.
		hungerMeterOffset = g.getWidth() / 2 - 160;

		if (game.isHD()) {
			graphicQuality = GraphicQuality.High;
		}
		else {
			graphicQuality = GraphicQuality.Low;
		}
		
		
		rl.loadImages(0, 1);
		this.world = new WorldHD(game.getGraphics().getWidth(), game.getGraphics().getHeight());
		world.reversed = game.reversed();
		
		screenWidth = game.getGraphics().getWidth();
		screenHeight = game.getGraphics().getHeight();
		// A 64 px wide column starting 129 px right of centre, running from y = 64 to 64 px above
		// the bottom.
		sensitivity = new Rect((screenWidth / 2) + 129, 64, (screenWidth / 2) + 129 + 64,
				screenHeight - 64);

		// With userSize at -1, the growth() call below always sees a change. It loads the images
		// and edibles for the starting size. Because the state is still Ready, it does not open
		// the dinner menu.
		userSize = -1;

		initializeShipMatrix();
		
		// Takes a baseline right away, so tilt is relative to how the device is held even before
		// the player presses the start button.
		calibrate();

		// A box one tenth the world's size, pinned to the bottom-right corner. For example, a 2400
		// px wide world gives a box 244 px wide that ends 4 px from the right edge. radarInner is
		// inset 4 px on each side.
		radar.left = screenWidth - (world.worldWidth / 10) - 8;
		radar.top = screenHeight - (world.worldHeight / 10);
		radar.right = screenWidth - 4;
		radar.bottom = screenHeight;

		radarInner.left = (int) radar.left + 4;
		radarInner.top = (int) radar.top + 4;
		radarInner.right = (int) radar.right - 4;
		radarInner.bottom = (int) radar.bottom - 4;

		// The pause panel is two stacked boxes, both inset 64 px horizontally. The upper box runs
		// from y = 68 to 124 px above the bottom. The lower box starts 24 px under it and ends 32
		// px above the bottom.
		pauseScreenRect1 = new RectF(64, 68, screenWidth - 64, screenHeight - 124);
		pauseScreenRect2 = new RectF(64, pauseScreenRect1.bottom + 24, screenWidth - 64,
				screenHeight - 32);

		// A 100x100 square in the upper panel's top-right corner.
		soundToggle = new RectF(pauseScreenRect1.right - 100, pauseScreenRect1.top,
				pauseScreenRect1.right, pauseScreenRect1.top + 100);
		// calibrationRect is 256x200, placed near the right of the upper panel. sensitivityRect is
		// 128x200, placed near the left. Both start 24 px below the panel top.
		calibrationRect = new RectF(pauseScreenRect1.right - 384, pauseScreenRect1.top + 24,
				pauseScreenRect1.right - 128, pauseScreenRect1.top + 200 + 24);
		sensitivityRect = new RectF(pauseScreenRect1.left + 128, pauseScreenRect1.top + 24,
				pauseScreenRect1.left + 256, pauseScreenRect1.top + 200 + 24);

		// Four bars stacked bottom-up inside sensitivityRect, each a fifth of its height, with 5
		// px gaps. With a 200 px box, each bar is 40 tall: sens1 spans bottom-45 to bottom-5, and
		// sens2 spans bottom-90 to bottom-50.
		sens1 = new RectF(sensitivityRect.left + 5, sensitivityRect.bottom - 5
				- (sensitivityRect.height() / 5), sensitivityRect.right - 5,
				sensitivityRect.bottom - 5);
		sens2 = new RectF(sensitivityRect.left + 5, sensitivityRect.bottom - 10
				- (sensitivityRect.height() / 5) * 2, sensitivityRect.right - 5, sensitivityRect.bottom
				- 10 - (sensitivityRect.height() / 5));
		sens3 = new RectF(sensitivityRect.left + 5, sensitivityRect.bottom - 15
				- (sensitivityRect.height() / 5) * 3, sensitivityRect.right - 5, sensitivityRect.bottom
				- 15 - (sensitivityRect.height() / 5) * 2);
		sens4 = new RectF(sensitivityRect.left + 5, sensitivityRect.bottom - 20
				- (sensitivityRect.height() / 5) * 4, sensitivityRect.right - 5, sensitivityRect.bottom
				- 20 - (sensitivityRect.height() / 5) * 3);
		
		// A 384x192 confirm dialog centred on the screen.
		quit = new RectF(screenWidth / 2 - 192, screenHeight / 2 - 96, screenWidth / 2 + 192,
				screenHeight / 2 + 96);

		// Each button is 192 px wide and as tall as buttonOverlay. switchGraphics sits at the left
		// end of the lower panel and switchQuit at the right end, both vertically centred and
		// inset 5 px.
		switchGraphics = new RectF(pauseScreenRect2.left + 5, pauseScreenRect2.centerY()
				- (Assets.buttonOverlay.getHeight() / 2),
				pauseScreenRect2.left + 5 + 192, pauseScreenRect2.centerY()
						+ (Assets.buttonOverlay.getHeight() / 2));
		switchQuit = new RectF(pauseScreenRect2.right - 5 - 192, pauseScreenRect2.centerY()
				- (Assets.buttonOverlay.getHeight() / 2), pauseScreenRect2.right - 5, pauseScreenRect2.centerY()
				+ (Assets.buttonOverlay.getHeight() / 2));
		// These two buttons are centred under their boxes, starting 5 px below each box's bottom
		// edge.
		switchSensitivity = new RectF(sensitivityRect.centerX() - 96, sensitivityRect.bottom + 5,
				sensitivityRect.centerX() + 96, sensitivityRect.bottom + 5 + Assets.buttonOverlay.getHeight());
		switchCalibration = new RectF(calibrationRect.centerX() - 96, calibrationRect.bottom + 5,
				calibrationRect.centerX() - 95 + 192, calibrationRect.bottom + 5
						+ Assets.buttonOverlay.getHeight());
		// The confirm and cancel buttons sit in the dialog's bottom-left and bottom-right corners
		// with 5 px insets.
		quitSure = new RectF(quit.left + 5, quit.bottom - 5 - Assets.buttonOverlay.getHeight(), quit.left
				+ 5 + 192, quit.bottom - 5);
		quitCancel = new RectF(quit.right - 5 - 192, quit.bottom - 5 - Assets.buttonOverlay.getHeight(),
				quit.right - 5, quit.bottom - 5);

		// A 380x380 start panel, moved so its centre matches the screen centre. Its button is
		// 150x70, centred at the panel's bottom and 5 px above its edge.
		initialCalibration = new RectF(0, 0, 380, 380);
		initialCalibration.offset(g.getWidth() / 2 - initialCalibration.centerX(), g.getHeight() / 2
				- initialCalibration.centerY());
		initialCalibrationButton = new RectF(initialCalibration.centerX() - 75, initialCalibration.bottom
				- 75, initialCalibration.centerX() + 75, initialCalibration.bottom - 5);

		dba = game.getDatabaseAdapter();
		dba.open();
		dba.newStanding= -1;
		// The stored sensitivity value is truncated to an int and used directly as the array
		// index.
		sensitivityIndex = (int) dba.getSensitivity();
		world.sensitivity = sensitivitys[sensitivityIndex];
		soundEnabled = dba.getSound();
		stats = dba.getStats2();
		dba.close();

		// The stored sound flag goes to the world before anything can play.
		world.enableSound(soundEnabled);

		createGrowthEffect();

		eatPointerSprite = new SimpleSprite();

		eatPointerSprite.sprite = 0;
		eatPointerSprite.x = 24;
		eatPointerSprite.y = 350;
		// Uses the real graphics width. Because of the int cast, an odd margin rounds toward zero.
		leftPadding = (int) (g.getWidth() - eatMenuRect.width()) / 2;

		dinnerMenu = new DinnerMenu(screenWidth, screenHeight, leftPadding);

		// userSize is still -1 here, so this call prepares the menu and images for the starting
		// size without entering Intermission.
		growth();

		sparklys.numSprite = 8;
		
		initializeTrophys();

		// A 125x125 hit area in the bottom-left corner, 3 px from the edges.
		foodButtonRect = new Rect(3, g.getHeight() - 128, 128, g.getHeight() - 3);

	}

	/**
	 * Walks the rectangle clockwise from the top-left in 80 px steps. It adds 11 points along the
	 * top (x 0..800), 6 down the right side (y 0..400), 11 back along the bottom, and 6 up the
	 * left side (y 480..80), for 34 points. (800,0) and (0,480) each appear twice, where two runs
	 * meet.
	 */
	public void createGrowthEffect() {
		ArrayList<Point> points = new ArrayList<Point>();

		for (int i = 0; i <= 800; i += 80) {
			Point p = new Point(i, 0);
			points.add(p);
		}
		for (int i = 0; i <= 400; i += 80) {
			Point p = new Point(800, i);
			points.add(p);
		}
		for (int i = 800; i >= 0; i -= 80) {
			Point p = new Point(i, 480);
			points.add(p);
		}
		for (int i = 480; i > 0; i -= 80) {
			Point p = new Point(0, i);
			points.add(p);
		}
		// toArray fills the presized array, so growthEffect.length equals the number of points
		// added.
		growthEffect = new Point[points.size()];
		points.toArray(growthEffect);
		world.growthSize = growthEffect.length;
	}


	/**
	 * Puts the trophy back at (400,240), the point updateTrophy slides it away from.
	 */
	public void resetTrophy() {

		trophy.x = 400;
		trophy.y = 240;
	}

	/**
	 * Left empty. The back key arrives instead as a key event in update, where it toggles pause.
	 */
	@Override
	public void onBackPressed() {}


	protected Handler handler;

	/**
	 * Every state draws background, world, foreground and bubbles in that order, then adds its own
	 * overlay on top. The fixed chain appears only in Running and Intermission. GameOver matches
	 * no branch, so only the cleared colour is drawn.
	 */
	@Override
	public void present(float deltaTime) {
		startTime = System.currentTimeMillis();
		Graphics g = game.getGraphics();
		// The clear colour comes from the world. Green is half of blue, so the backdrop shifts as
		// world.r and world.b change.
		g.clear(world.r, world.b / 2, world.b);

		if (state == GameState.Running) {
			startTime = System.currentTimeMillis();
			drawBackground();
			drawWorld();
			drawChain();
			drawForeground();
			drawBubbles();
			drawButtonsRunning();
		}
		if (state == GameState.Ready) {
			drawBackground();
			drawWorld();
			drawForeground();
			drawBubbles();
			drawInitialCalibration();
		}
		if (state == GameState.Paused) {
			drawBackground();
			drawWorld();
			drawForeground();
			drawBubbles();
			drawCalibration();
		}
		if (state == GameState.Intermission) {
			drawBackground();
			drawWorld();
			drawChain();
			drawForeground();
			drawBubbles();
			drawIntermission2();
		}
	}

	/**
	 * Field initializers run before the constructor body, so these objects already exist when the
	 * constructor sets their edges.
	 */
	RectF radar = new RectF();
	Rect radarInner = new Rect();

	int hungerMeterOffset;

	/**
	 * A template rectangle. When Running hands over to Intermission, intermissionRect is copied
	 * from it and moved to (-400,480).
	 */
	Rect intermissionRectO = new Rect(0, 0, 400, 400);
	RectF intermissionRect = new RectF(0, 0, 400, 400);

	Rect intermissionSrc = new Rect(0, 0, 136, 132);

	/**
	 * The state blocks are separate ifs, not else-ifs. A state change inside one block lets a
	 * later block run in the same frame. For example, Ready to Intermission runs
	 * updateIntermission at once, and Paused to GameOver saves and leaves at once. Touch lists are
	 * cleared after use, so a later block sees no repeated touches.
	 */
	@Override
	public void update(float deltaTime) {
		// This check runs every frame, so music stays stopped while sound is off, however it was
		// started.
		if (!soundEnabled) {
			killMusic();
		}
		
		// Caps one step at 0.1 s, so a 0.25 s stall advances timers and the world by only 0.1 s.
		if (deltaTime > 0.1f) {
			deltaTime = 0.1f;
		}

		
		updatePointer(deltaTime);
		
		// Flips advertisement every advertisementDelay ms, measured with the wall clock rather
		// than deltaTime.
		if (System.currentTimeMillis() > lastAdvertisement + advertisementDelay) {
			advertisement = !advertisement;
			lastAdvertisement = System.currentTimeMillis();
		}

		// The world's flag overrides any state, so the GameOver block at the end of this method
		// runs in the same frame.
		if (world.gameOver) {
			state = GameState.GameOver;
		}

		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		List<KeyEvent> keyEvents = game.getInput().getKeyEvents();

		// A KEY_DOWN of back or menu calls pauseGame. From Running that pauses. From any other
		// state, including Ready and Intermission, pauseGame saves settings and sets Running.
		for (KeyEvent ke : keyEvents) {

			if (ke.keyCode == android.view.KeyEvent.KEYCODE_BACK
					|| ke.keyCode == android.view.KeyEvent.KEYCODE_MENU) {
				if (ke.type == KeyEvent.KEY_DOWN) {
					pauseGame();
				}
			}
		}

		// updateReady sees the touches first. handleInput then refreshes the tilt preview, since
		// the state is still Ready or has just become Intermission.
		if (state == GameState.Ready) {
			updateReady(touchEvents, deltaTime);
			touchEvents.clear();
			handleInput();
		}
		// Keeps its own leftover-free timer: it resets to 0 after each 0.06 s step and advances
		// the pause icon's drift index modulo 12.
		if (state == GameState.Paused) {
			pauseButtonTime += deltaTime;
			if (pauseButtonTime > pauseButtonDelay) {
				pauseButtonTime = 0;
				pauseButtonIndex = (pauseButtonIndex + 1) % 12;
			}
			updatePaused(touchEvents, deltaTime);
			touchEvents.clear();
			handleInput();
		}
		// handleInput runs before world.update, so this step uses the current tilt. growth runs
		// after the world step so it catches a size change made in that step.
		if (state == GameState.Running) {

			bubbletrail.updateSprites(deltaTime);

			handleInput();

			world.update(deltaTime);

			updateRunning(touchEvents, deltaTime);
			touchEvents.clear();

			

			growth();

			sparklys.updateSprites(deltaTime);

			// The menu opens only once world.growth has ended, so the level-up flash in drawWorld
			// finishes first. Game audio is paused for the length of the menu.
			if (!world.growth) {

				if (intermission) {

					game.getAudio().pause();

					state = GameState.Intermission;

					if (soundEnabled) {
						Assets.whoosh.play(1);
					}

					// The menu rectangle is reset from its template and parked off-screen at
					// (-400,480).
					intermissionRect.set(intermissionRectO);
					intermissionRect.offsetTo(-400, 480);

				}
			}
			// Trophies are checked every Running frame, and the trophy sprites are animated here
			// too.
			checkNewTrophy();
			trophyHandler.updateTrophys(deltaTime);
			
			
		}
		// Running clears the touch list before this point, so touches reach updateIntermission
		// only when the state was already Intermission, or was just set by updateReady, which
		// cleared them too.
		if (state == GameState.Intermission) {
			updateIntermission(touchEvents, deltaTime);
			dinnerMenu.updateDinnerMenu(deltaTime);
		}
		// Recycles the loaded images, saves the twelve per-game counts and the score under a fixed
		// name, disposes the game assets, then replaces this screen with a PreLoadingScreenHD.
		// world.currentGameStats must hold at least 12 entries.
		if (state == GameState.GameOver) {
			if (soundEnabled) {
				Assets.lose.play(1);
			}
			ResourceLoader rl = game.getResourceLoader();
			rl.recycleAll();

			dba.open();
			dba.addStats2(world.currentGameStats[0], 
							world.currentGameStats[1],
							world.currentGameStats[2],
							world.currentGameStats[3],
							world.currentGameStats[4],
							world.currentGameStats[5],
							world.currentGameStats[6],
							world.currentGameStats[7],
							world.currentGameStats[8],
							world.currentGameStats[9],
							world.currentGameStats[10],
							world.currentGameStats[11]);
			dba.addScore("Marlow", world.score);
			dba.close();

			Assets.disposeGameAssets();

			game.setScreen(new PreLoadingScreenHD(game,7));

		}
	}

	/**
	 * Stops music only if it is playing, so calling this every frame while muted does nothing
	 * extra.
	 */
	public void killMusic() {
		if (Assets.music.isPlaying()) {
			Assets.music.stop();
		}

	}

	/**
	 * Drags may scare krill at most once per 0.2 s.
	 */
	private float scareKrillTime = 0, scareKrillDelay = 0.2f;

	/**
	 * Advances the preview animation. A down on the start button shows its pressed frame (1). A
	 * release on it takes a fresh baseline and moves to Intermission rather than straight to
	 * Running.
	 */
	public void updateReady(List<TouchEvent> touchEvents, float gt) {

		pauseSpriteTime += gt;
		if (pauseSpriteTime > pauseSpriteDelay) {
			// Subtracting the delay instead of zeroing keeps the leftover time, so the frame rate
			// stays steady. For example, 0.1 s of accumulated time with a 0.08 s delay leaves 0.02
			// s.
			pauseSpriteTime -= pauseSpriteDelay;
			pauseSprite = (pauseSprite + 1) % 16;
			pauseSprite2 = (pauseSprite2 + 1) % 8;
		}

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == TouchEvent.TOUCH_DOWN) {

				// A down anywhere outside the button returns it to the idle frame.
				if (initialCalibrationButton.contains(event.x, event.y)) {
					if (soundEnabled) {
						Assets.buttondown.play(1);
					}
					calibrationButtonSprite = 1;
				}
				else {
					calibrationButtonSprite = 0;
				}
			}
			if (event.type == TouchEvent.TOUCH_UP) {

				if (initialCalibrationButton.contains(event.x, event.y)) {
					if (soundEnabled) {
						Assets.buttonup.play(1);
					}
					calibrate();
					
					state = GameState.Intermission;
				}
				// A release anywhere clears the pressed frame, whether or not it started the game.
				calibrationButtonSprite = 0;
			}
		}
	}

	/**
	 * Closes the menu on a release over the food button or anywhere on the centred panel. It acts
	 * only when dinnerMenu reports done and in and not yet out, so taps during the slide-in are
	 * ignored. Once intermission is false and row1X equals screenWidth, play resumes.
	 */
	public void updateIntermission(List<TouchEvent> touchEvents, float gt) {

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == TouchEvent.TOUCH_DOWN) {
				if (foodButtonRect.contains(event.x, event.y)) {
					foodButtonSprite = 1;
					if (soundEnabled) {
						Assets.buttondown.play(1);
					}
				}
			}
			if (event.type == TouchEvent.TOUCH_UP) {

				// A new rectangle on each release, placed where eatMenuRect sits on screen: x =
				// leftPadding, y = 40.
				RectF r = new RectF();
				r.set(eatMenuRect);
				r.offsetTo(leftPadding, 40);

				if (foodButtonRect.contains(event.x, event.y) || r.contains(event.x, event.y)) {

					if (dinnerMenu.done && dinnerMenu.in && !dinnerMenu.out) {
						if (soundEnabled) {
							Assets.buttonup.play(1);
						}
						dinnerMenu.out = true;

						if (soundEnabled) {
							Assets.whoosh.play(1);
						}

						// This is a flip, not an assignment. Both ways of entering the menu leave
						// intermission true, so here it becomes false.
						intermission = !intermission;

						foodButtonSprite = 0;
					}
				}			
			}
		}

		intermissionTime += gt;
		
		intermissionSpriteTime += gt;
		if (intermissionSpriteTime > intermissionSpriteDelay) {
			intermissionSpriteTime -= intermissionSpriteDelay;
			// The intermission animation has eight frames and steps every 0.05 s, keeping the
			// leftover time.
			intermissionSprite = (intermissionSprite + 1) % 8;
		}

		// This is an exact comparison, so row1X must land exactly on screenWidth for Running to
		// resume.
		if (!intermission && dinnerMenu.row1X == screenWidth) {
			state = GameState.Running;

			if (soundEnabled) {
				game.getAudio().resume();
			}
		}
	}

	/**
	 * Handles pause and food button presses plus finger drags. Drag positions are converted to
	 * world coordinates for scaring krill, but bubbles stay in screen coordinates.
	 */
	public void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {
		scareKrillTime += deltaTime;

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);

			if (event.type == TouchEvent.TOUCH_DOWN) {
				// For a down outside the 3..100 top-left square, this marks the food button
				// pressed if the point is inside the fixed strip x 5..165, y 416..475. The next
				// check sets foodButtonSprite again from foodButtonRect for the same event, and
				// that later value is the one kept.
				if (event.x <= 3 || event.x >= 100 || event.y <= 3 || event.y >= 100) {
					if (event.x > 5 && event.x < 165 && event.y > 416 && event.y < 475) {
						if (foodButtonSprite == 0) {
							foodButtonSprite = 1;
						}
					}
				}
			}

			if (event.type == TouchEvent.TOUCH_DOWN) {
				if (pauseButtonRect.contains(event.x, event.y)) {
					pauseButtonSprite = 1;
					if (soundEnabled) {
						Assets.buttondown.play(1);
					}
				}
				else {
					pauseButtonSprite = 0;
				}
				if (foodButtonRect.contains(event.x, event.y)) {
					if (soundEnabled) {
						Assets.buttondown.play(1);
					}
					foodButtonSprite = 1;
				}
				else {
					foodButtonSprite = 0;
				}
			}
			// A release on pause shows frame 2 and calls pauseGame, which switches to Paused. A
			// release on food opens the dinner menu only if it is not already in, but the state
			// change waits in update until world.growth is false.
			if (event.type == TouchEvent.TOUCH_UP) {
				if (pauseButtonRect.contains(event.x, event.y)) {
					if (soundEnabled) {
						Assets.buttonup.play(1);
					}
					pauseButtonSprite = 2;
					if (soundEnabled) {
						Assets.whoosh.play(1);
					}
					pauseGame();
				}
				else {
					pauseButtonSprite = 0;
				}
				if (foodButtonRect.contains(event.x, event.y)) {
					if (!dinnerMenu.in) {
						if (soundEnabled) {
							Assets.buttonup.play(1);
							Assets.whoosh.play(1);
						}
						intermission = true;
						dinnerMenu.done = false;
						dinnerMenu.in = true;
						foodButtonSprite = 2;
					}
				}
				else {
					foodButtonSprite = 0;
				}
			}

			// finger dragged across the screen
			if (event.type == TouchEvent.TOUCH_DRAGGED) {
				// The scare point is the finger position plus the world offset, so it is in world
				// coordinates. scareKrillTime resets to 0 rather than subtracting, so rapid drags
				// fire at most every 0.2 s.
				if (scareKrillTime > scareKrillDelay) {
					scareKrillTime = 0;
					world.fishHandler.scareKrill(event.x + world.offsetX, event.y
							+ world.offsetY);
				}

				// The bubble timer advances once per drag event, not per frame, so several drag
				// events in one frame add deltaTime several times.
				bubbletrail.lastBubble += deltaTime;
				if (bubbletrail.lastBubble > bubbletrail.bubbleDelay) {
					bubbletrail.lastBubble -= bubbletrail.bubbleDelay;
					// nextInt(20) returns 0..19, so each bubble lands -9..+10 px from the finger
					// on each axis.
					bubbletrail.addSprite(event.x + 10 - rdm.nextInt(20), event.y + 10
							- rdm.nextInt(20));
				}
			}

		}
	}

	private boolean volumeEnabled = true;

	/**
	 * sureToQuit chooses which set of buttons responds. A down highlights only the touched
	 * settings button and resets the others. A release first clears every highlight, then applies
	 * the action of whichever area contains the point.
	 */
	public void updatePaused(List<TouchEvent> touchEvents, float gt) {

		pauseSpriteTime += gt;
		if (pauseSpriteTime > pauseSpriteDelay) {
			pauseSpriteTime -= pauseSpriteDelay;
			pauseSprite = (pauseSprite + 1) % 16;
			pauseSprite2 = (pauseSprite2 + 1) % 8;
		}

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);

			if (event.type == TouchEvent.TOUCH_DOWN) {

				if (!sureToQuit) {
					if (pauseButtonRect.contains(event.x, event.y)) {
						if (soundEnabled) {
							Assets.buttondown.play(1);
						}
						pauseButtonSprite = 1;
					}

					if (switchGraphics.contains(event.x, event.y)) {
						if (soundEnabled) {
							Assets.buttondown.play(1);
						}
						graphicsButtonSprite = 1;
						calibrationButtonSprite = 0;
						sensitivityButtonSprite = 0;
						quitButtonSprite = 0;
					}
					if (switchCalibration.contains(event.x, event.y)) {
						if (soundEnabled) {
							Assets.buttondown.play(1);
						}
						graphicsButtonSprite = 0;
						calibrationButtonSprite = 1;
						sensitivityButtonSprite = 0;
						quitButtonSprite = 0;
					}
					if (switchSensitivity.contains(event.x, event.y)) {
						if (soundEnabled) {
							Assets.buttondown.play(1);
						}
						graphicsButtonSprite = 0;
						calibrationButtonSprite = 0;
						sensitivityButtonSprite = 1;
						quitButtonSprite = 0;
					}
					if (switchQuit.contains(event.x, event.y)) {
						graphicsButtonSprite = 0;
						calibrationButtonSprite = 0;
						sensitivityButtonSprite = 0;
						quitButtonSprite = 1;
						if (soundEnabled) {
							Assets.buttondown.play(1);
						}
					}
				}
				else {
					if (quitSure.contains(event.x, event.y)) {
						quitSureButtonSprite = 1;
						quitCancelButtonSprite = 0;
						if (soundEnabled) {
							Assets.buttondown.play(1);
						}
					}
					if (quitCancel.contains(event.x, event.y)) {
						quitSureButtonSprite = 0;
						quitCancelButtonSprite = 1;
						if (soundEnabled) {
							Assets.buttondown.play(1);
						}
					}
				}
			}
			if (event.type == TouchEvent.TOUCH_UP) {
				graphicsButtonSprite = 0;
				calibrationButtonSprite = 0;
				sensitivityButtonSprite = 0;
				quitButtonSprite = 0;
				quitSureButtonSprite = 0;
				quitCancelButtonSprite = 0;
				
				if (!sureToQuit) {
					if (soundToggle.contains(event.x, event.y)) {
						// The click plays only when sound has just been turned on. Turning it off
						// is silent.
						soundEnabled = !soundEnabled;
						world.enableSound(soundEnabled);
						if (soundEnabled) {
							Assets.buttonup.play(1);
						}
					}
					// From Paused, pauseGame saves the settings and resumes Running.
					if (pauseButtonRect.contains(event.x, event.y)) {
						pauseButtonSprite = 0;
						if (soundEnabled) {
							Assets.buttonup.play(1);
							Assets.whoosh.play(1);
						}

						pauseGame();
					}
					else {
						// A release anywhere outside the pause button sets it to frame 2.
						pauseButtonSprite = 2;
					}
					if (switchGraphics.contains(event.x, event.y)) {
						if (soundEnabled) {
							Assets.buttonup.play(1);
						}

						// Flips between High and Low only. A Medium value would become High.
						if (graphicQuality == GraphicQuality.High) {
							graphicQuality = GraphicQuality.Low;
						}
						else {
							graphicQuality = GraphicQuality.High;
						}

					}
					if (switchCalibration.contains(event.x, event.y)) {
						if (soundEnabled) {
							Assets.buttonup.play(1);
						}

						calibrate();
					}
					if (switchSensitivity.contains(event.x, event.y)) {
						if (soundEnabled) {
							Assets.buttonup.play(1);
						}

						// Cycles 0→1→2→3→0, so pressing at index 3 returns to the lowest value,
						// 0.01.
						sensitivityIndex = (sensitivityIndex + 1) % 4;
						world.sensitivity = sensitivitys[sensitivityIndex];
					}
					if (switchQuit.contains(event.x, event.y)) {
						if (soundEnabled) {
							Assets.buttonup.play(1);
						}

						sureToQuit = true;
					}
				}
				else {
					if (quitSure.contains(event.x, event.y)) {
						if (soundEnabled) {
							Assets.buttonup.play(1);
						}
						// The GameOver block comes after the Paused block in update, so saving and
						// leaving happen in this same frame.
						state = GameState.GameOver;
					}
					if (quitCancel.contains(event.x, event.y)) {
						if (soundEnabled) {
							Assets.buttonup.play(1);
						}
						sureToQuit = false;
					}
				}
			}
		}
	}

	/**
	 * From Running, it pauses audio, stops music and clears the settings highlights. From any
	 * other state, it writes the sensitivity index and sound flag to the database, sets Running,
	 * and restarts audio and music if sound is on. Settings are therefore saved on resume, not on
	 * each change.
	 */
	public void pauseGame() {
		if (state == GameState.Running) {
			game.getAudio().pause();
			state = GameState.Paused;
			if (soundEnabled) {
				Assets.music.stop();
			}
			graphicsButtonSprite = 0;
			calibrationButtonSprite = 0;
			sensitivityButtonSprite = 0;
			quitButtonSprite = 0;
		}
		else {
			dba.open();
			dba.setSensitivity(sensitivityIndex);
			dba.setSound(soundEnabled);
			dba.close();

			state = GameState.Running;
			if (soundEnabled) {
				game.getAudio().resume();
				Assets.music.play();
			}
		}
	}

	@Override
	public void resume() {
		if (soundEnabled) {
			Assets.music.play();
		}
	}

	@Override
	public void dispose() {}

	@Override
	public void pause() {
		state = GameState.Paused;
		if (soundEnabled) {
			Assets.music.stop();
		}
	}

	/**
	 * Draws the layers behind the world. Offsets scaled by factors below 1 (0.35, 0.55, 0.8, 0.9)
	 * scroll slower than the world, giving depth. Plants and the front ground use the full offset.
	 * Distant layers are drawn only in High quality.
	 */
	public void drawBackground() {
		Graphics g = game.getGraphics();

		if (graphicQuality == GraphicQuality.High) {

			// Five copies of the background. The first three scroll at 0.35/0.25 of the offset,
			// and the two nearer ones at 0.55/0.45.
			g.drawPixmap(Assets.background, 100 - world.offsetX * 0.35f, 10 - world.offsetY * 0.25f);
			g.drawPixmap(Assets.background, 575 - world.offsetX * 0.35f, 10 - world.offsetY * 0.25f);
			g.drawPixmap(Assets.background, 900 - world.offsetX * 0.35f, 10 - world.offsetY * 0.25f);
			g.drawPixmap(Assets.background, 350 - world.offsetX * 0.55f, -20 - world.offsetY * 0.45f);
			g.drawPixmap(Assets.background, 700 - world.offsetX * 0.55f, -20 - world.offsetY * 0.45f);

			// Each link sways by cos(offset) * intensity around its x. Type 1 links are drawn in a
			// second pass, 10 px to the right, so they lie over the type 0 links.
			for (ChainLink link : world.chain4.links) {
				if (link.type == 0) {
					g.drawPixmap(
							Assets.chainlinkdark1,
							(float) (link.x + Math.cos(Math.toRadians(link.offset))
									* world.chain4.intensity - world.offsetX * 0.8f),
							link.y - world.offsetY * 0.8f);
				}
			}

			for (ChainLink link : world.chain4.links) {
				if (link.type == 1) {
					g.drawPixmap(
							Assets.chainlinkdark2,
							(float) (link.x + Math.cos(Math.toRadians(link.offset))
									* world.chain4.intensity + 10 - world.offsetX * 0.8f), link.y
									- world.offsetY * 0.8f);
				}
			}

			for (ChainLink link : world.chain5.links) {
				if (link.type == 0) {
					g.drawPixmap(
							Assets.chainlinkdark1,
							(float) (link.x + Math.cos(Math.toRadians(link.offset))
									* world.chain5.intensity - world.offsetX * 0.8f),
							link.y - world.offsetY * 0.8f);
				}
			}

			for (ChainLink link : world.chain5.links) {
				if (link.type == 1) {
					g.drawPixmap(
							Assets.chainlinkdark2,
							(float) (link.x + Math.cos(Math.toRadians(link.offset))
									* world.chain5.intensity + 10 - world.offsetX * 0.8f), link.y
									- world.offsetY * 0.8f);
				}
			}

			for (ChainLink link : world.chain6.links) {
				if (link.type == 0) {
					g.drawPixmap(
							Assets.chainlinkdark1,
							(float) (link.x + Math.cos(Math.toRadians(link.offset))
									* world.chain6.intensity - world.offsetX * 0.8f),
							link.y - world.offsetY * 0.8f);
				}
			}

			for (ChainLink link : world.chain6.links) {
				if (link.type == 1) {
					g.drawPixmap(
							Assets.chainlinkdark2,
							(float) (link.x + Math.cos(Math.toRadians(link.offset))
									* world.chain6.intensity + 10 - world.offsetX * 0.8f), link.y
									- world.offsetY * 0.8f);
				}
			}
		}

		if (graphicQuality == GraphicQuality.High) {
			// The whole position, including the 500/460 anchor, is scaled by the parallax factors.
			g.drawPixmap(Assets.oilrig, (-world.offsetX + 500) * 0.8f, (-world.offsetY + 460) * 0.75f);

			// postScale then postTranslate scales the image 2x first, so the translation is not
			// scaled. These four copies sit 6 or 4 ground heights above the world bottom and
			// scroll at 0.8 or 0.9 of the offset.
			shipMatrix.reset();
			shipMatrix.postScale(shipX, shipY);
			shipMatrix.postTranslate(-world.offsetX * 0.8f - 256,
					-world.offsetY * 0.6f + world.worldHeight - (Assets.ground.getHeight() * 6));
			g.drawPixmap(Assets.ground, shipMatrix);

			shipMatrix.reset();
			shipMatrix.postScale(shipX, shipY);
			shipMatrix.postTranslate(-world.offsetX * 0.9f - 128,
					-world.offsetY * 0.8f + world.worldHeight - (Assets.ground.getHeight() * 4));
			g.drawPixmap(Assets.ground, shipMatrix);

			shipMatrix.reset();
			shipMatrix.postScale(shipX, shipY);
			shipMatrix.postTranslate(1252 - world.offsetX * 0.8f,
					-world.offsetY * 0.6f + world.worldHeight - (Assets.ground.getHeight() * 6));
			g.drawPixmap(Assets.ground, shipMatrix);

			shipMatrix.reset();
			shipMatrix.postScale(shipX, shipY);
			shipMatrix.postTranslate(1188 - world.offsetX * 0.9f,
					-world.offsetY * 0.8f + world.worldHeight - (Assets.ground.getHeight() * 4));
			g.drawPixmap(Assets.ground, shipMatrix);
		}

		// draw plants
		for (Plant plant : world.plantSystem.plants) {
			// Leaves rotate left, right, centre by temp mod 3. Frames advance mod 8 from
			// plant.leafSprite, with source x = frame * 64. For example, leafSprite 6 gives frames
			// 6, 7, 0, 1 down the stem.
			int sprite = plant.leafSprite;
			int temp = 0;

			for (int i = 0; i < plant.plantNodes.size(); i++) {
				PlantNode node = plant.plantNodes.get(i);

				g.drawPixmap(Assets.plantnode, node.x - 10 + (node.offset * plant.intensity)
						- world.offsetX, node.y - 10 - world.offsetY);
				switch (temp) {
					case 0:
						g.drawPixmap(Assets.leafleft, node.x - 60
								+ (node.offset * plant.intensity) - world.offsetX, node.y - 10
								- world.offsetY, sprite * 64, 0, 64, 64);
						break;
					case 1:
						g.drawPixmap(Assets.leafright, node.x - 10
								+ (node.offset * plant.intensity) - world.offsetX, node.y - 10
								- world.offsetY, sprite * 64, 0, 64, 64);
						break;
					case 2:
						g.drawPixmap(Assets.leafcenter, node.x - 32
								+ (node.offset * plant.intensity) - world.offsetX, node.y - 10
								- world.offsetY, sprite * 64, 0, 64, 64);
						break;
				}
				temp = (temp + 1) % 3;
				sprite = (sprite + 1) % 8;
				
				// Only the last node of a flowering plant gets the flower, centred on that node
				// and swaying with it.
				if((i == plant.plantNodes.size()-1) && plant.hasFlower) {
					g.drawPixmap(Assets.plantFlower, (node.x - Assets.plantFlower.getWidth()/2) + (node.offset * plant.intensity) - world.offsetX, (node.y - Assets.plantFlower.getHeight()/2)- world.offsetY);
				}
			}
		}



		// Two front ground copies at x 0 and 1112, scrolling with the world. Their 2x scaled
		// bottoms sit on worldHeight.
		shipMatrix.reset();
		shipMatrix.postScale(shipX, shipY);
		shipMatrix.postTranslate(-world.offsetX, -world.offsetY + world.worldHeight - (Assets.ground.getHeight() * 2));
		g.drawPixmap(Assets.ground, shipMatrix);
		
		shipMatrix.reset();
		shipMatrix.postScale(shipX, shipY);
		shipMatrix.postTranslate(1112 - world.offsetX, -world.offsetY + world.worldHeight - (Assets.ground.getHeight() * 2));
		g.drawPixmap(Assets.ground, shipMatrix);
		
	}



	/**
	 * Everything is converted from world to screen by subtracting the offset. Draw order sets
	 * overlap: plants, chains, bubble trails, eat effects, krill, small schools, large fish,
	 * sharks, barrel, level-up flash, whale, player, hit markers, surface, and the floor gradient
	 * last.
	 */
	public void drawWorld() {
		Graphics g = game.getGraphics();

		for (Plant plant : world.plantSystem2.plants) {
			int sprite = plant.leafSprite;
			int temp = 0;

			for (PlantNode node : plant.plantNodes) {

				g.drawPixmap(Assets.plantnode, node.x - 10 + (node.offset * plant.intensity)
						- world.offsetX, node.y - 10 - world.offsetY);
				switch (temp) {
					case 0:
						g.drawPixmap(Assets.leafleft, node.x - 60
								+ (node.offset * plant.intensity) - world.offsetX, node.y - 10
								- world.offsetY, sprite * 64, 0, 64, 64);
						break;
					case 1:
						g.drawPixmap(Assets.leafright, node.x - 10
								+ (node.offset * plant.intensity) - world.offsetX, node.y - 10
								- world.offsetY, sprite * 64, 0, 64, 64);
						break;
					case 2:
						g.drawPixmap(Assets.leafcenter, node.x - 32
								+ (node.offset * plant.intensity) - world.offsetX, node.y - 10
								- world.offsetY, sprite * 64, 0, 64, 64);
						break;
				}
				temp = (temp + 1) % 3;
				sprite = (sprite + 1) % 8;
			}
		}

		// len is the last index. A type 0 link at that index is drawn as the anchor, 94 px left,
		// instead of a link.
		int len = world.chain1.links.size() - 1;

		for (int i = 0; i <= len; i++) {
			ChainLink link = world.chain1.links.get(i);

			if (link.type == 0) {
				if (i == len) {
					g.drawPixmap(
							Assets.Anchor,
							(float) (link.x + Math.cos(Math.toRadians(link.offset))
									* world.chain1.intensity - 94 - world.offsetX), link.y
									- world.offsetY);
				}
				else {
					g.drawPixmap(Assets.chainlink1,
							(float) (link.x + Math.cos(Math.toRadians(link.offset))
									* world.chain1.intensity - world.offsetX), link.y
									- world.offsetY);
				}
			}
		}

		for (ChainLink link : world.chain1.links) {
			if (link.type == 1) {
				g.drawPixmap(Assets.chainlink5,
						(float) (link.x + Math.cos(Math.toRadians(link.offset))
								* world.chain1.intensity + 20 - world.offsetX), link.y
								- world.offsetY);
			}
		}

		for (ChainLink link : world.chain2.links) {
			if (link.type == 0) {
				g.drawPixmap(Assets.chainlink1,
						(float) (link.x + Math.cos(Math.toRadians(link.offset))
								* world.chain2.intensity - world.offsetX), link.y - world.offsetY);
			}
		}

		for (ChainLink link : world.chain2.links) {
			if (link.type == 1) {
				g.drawPixmap(Assets.chainlink5,
						(float) (link.x + Math.cos(Math.toRadians(link.offset))
								* world.chain2.intensity + 20 - world.offsetX), link.y
								- world.offsetY);
			}
		}

		for (ChainLink link : world.chain3.links) {
			if (link.type == 0) {
				g.drawPixmap(Assets.chainlink1,
						(float) (link.x + Math.cos(Math.toRadians(link.offset))
								* world.chain3.intensity - world.offsetX), link.y - world.offsetY);
			}
		}

		for (ChainLink link : world.chain3.links) {
			if (link.type == 1) {
				g.drawPixmap(Assets.chainlink5,
						(float) (link.x + Math.cos(Math.toRadians(link.offset))
								* world.chain3.intensity + 20 - world.offsetX), link.y
								- world.offsetY);
			}
		}

		for (SimpleSprite ss : world.bubbleTrail.sprites) {
			g.drawPixmap(Assets.bubbletrail, ss.x - 32 - world.offsetX, ss.y - 32 - world.offsetY,
					ss.sprite * 64, 0, 64, 64);
		}

		// Finger bubbles are stored in screen coordinates, so no offset is subtracted.
		for (SimpleSprite ss : bubbletrail.sprites) {
			g.drawPixmap(Assets.bubbletrail, ss.x - 32, ss.y - 32, ss.sprite * 64, 0, 64, 64);
		}

		for (SimpleSprite bubble : world.fishHandler.bubbleTrail.sprites) {
			g.drawPixmap(Assets.bubbletrail, bubble.x - world.offsetX - 32, bubble.y
					- world.offsetY - 32, bubble.sprite * 64, 0, 64, 64);
		}

		for (SimpleSprite ss : world.ssp.sprites) {
			g.drawPixmap(Assets.eateffect, ss.x - world.offsetX - 32, ss.y - world.offsetY - 32,
					ss.sprite * 64, 0, 64, 64);
		}

		for (ArrayList<Fish> krillSchool : world.fishHandler.krillSchools) {

			for (Fish fish : krillSchool) {

				// Krill switch to the lit sheet when withinDistance is set. The sign of speed
				// picks the facing: positive faces right. The horizontal draw offset uses half the
				// sheet height.
				if (fish.withinDistance) {
					if (fish.speed > 0) {
						fishPic = Assets.fishRight0lit;
					}
					else {
						fishPic = Assets.fishLeft0lit;
					}
				}
				else {
					if (fish.speed > 0) {
						fishPic = Assets.fishRight0;
					}
					else {
						fishPic = Assets.fishLeft0;
					}
				}

				drawX = fish.x - world.offsetX;
				drawY = fish.y - world.offsetY;

				g.drawPixmap(fishPic, drawX - (fishPic.getHeight() / 2), drawY
						- (fishPic.getHeight() / 2), (int) (fish.sprite * krillWidth), 0,
						(int) krillWidth, fishPic.getHeight());
			}
		}

		for (SmallSchool smallSchool : world.fishHandler.smallSchools) {

			for (Fish fish : smallSchool.group) {

				drawX = fish.x - world.offsetX;
				drawY = fish.y - world.offsetY;

				// Small-school sizes 1 to 5. The facing comes from the sign of speed plus
				// addedVelocityX, so a push can turn the fish. Sizes outside 1..5 are not drawn
				// here.
				switch (fish.size) {
					case 1:
						if ((fish.speed + fish.addedVelocityX) > 0) {
							g.drawPixmap(Assets.fishRight1, drawX - (nemoWidth / 2), drawY
									- (Assets.fishRight1.getHeight() / 2), (int) (fish.sprite * nemoWidth), 0, (int) nemoWidth, Assets.fishLeft1.getHeight());
						}
						else {
							g.drawPixmap(Assets.fishLeft1, drawX - (nemoWidth / 2), drawY
									- (Assets.fishLeft1.getHeight() / 2), (int) (fish.sprite * nemoWidth), 0, (int) nemoWidth, Assets.fishLeft1.getHeight());
						}
						break;
					case 2:
						if ((fish.speed + fish.addedVelocityX) > 0) {
							g.drawPixmap(Assets.fishRight2, drawX - (parrotWidth / 2), drawY
									- (Assets.fishRight2.getHeight() / 2), (int) (fish.sprite * parrotWidth), 0, (int) parrotWidth, Assets.fishRight2.getHeight());
						}
						else {
							g.drawPixmap(Assets.fishLeft2, drawX - (parrotWidth / 2), drawY
									- (Assets.fishLeft2.getHeight() / 2), (int) (fish.sprite * parrotWidth), 0, (int) parrotWidth, Assets.fishLeft2.getHeight());
						}
						break;
					case 3:
						if ((fish.speed + fish.addedVelocityX) > 0) {
							g.drawPixmap(Assets.fishRight3, drawX - (squirrelWidth / 2), drawY
									- (Assets.fishRight3.getHeight() / 2), (int) (fish.sprite * squirrelWidth), 0, (int) squirrelWidth, Assets.fishRight3.getHeight());
						}
						else {
							g.drawPixmap(Assets.fishLeft3, drawX - (squirrelWidth / 2), drawY
									- (Assets.fishLeft3.getHeight() / 2), (int) (fish.sprite * squirrelWidth), 0, (int) squirrelWidth, Assets.fishLeft3.getHeight());
						}
						break;
					case 4:
						if ((fish.speed + fish.addedVelocityX) > 0) {
							g.drawPixmap(Assets.fishRight4, drawX - (sargentWidth / 2), drawY
									- (Assets.fishRight4.getHeight() / 2), (int) (fish.sprite * sargentWidth), 0, (int) sargentWidth, Assets.fishRight4.getHeight());
						}
						else {
							g.drawPixmap(Assets.fishLeft4, drawX - (sargentWidth / 2), drawY
									- (Assets.fishLeft4.getHeight() / 2), (int) (fish.sprite * sargentWidth), 0, (int) sargentWidth, Assets.fishLeft4.getHeight());
						}
						break;
					case 5:
						if ((fish.speed + fish.addedVelocityX) > 0) {
							g.drawPixmap(Assets.fishRight5, drawX - (needleWidth / 2), drawY
									- (Assets.fishRight5.getHeight() / 2), (int) (fish.sprite * needleWidth), 0, (int) needleWidth, Assets.fishRight5.getHeight());
						}
						else {
							g.drawPixmap(Assets.fishLeft5, drawX - (needleWidth / 2), drawY
									- (Assets.fishLeft5.getHeight() / 2), (int) (fish.sprite * needleWidth), 0, (int) needleWidth, Assets.fishLeft5.getHeight());
						}
						break;
				}
			}
		}

		// draw fish
		Rect fishRect = new Rect();
		for (Fish fish : world.fishHandler.fishs) {

			drawX = fish.x - world.offsetX;
			drawY = fish.y - world.offsetY;

			// Large fish sizes 6 to 8 face by fish.direction. Size 7 uses the fishRight8/fishLeft8
			// sheets. Size 8 is drawn facing left only, using fishLeft72 while withinDistance and
			// not switchSprite.
			switch (fish.size) {
				case 6:

					if (fish.direction) {
						g.drawPixmap(Assets.fishRight6, drawX - (grouperWidth / 2), drawY
								- (Assets.fishRight6.getHeight() / 2), (int) (fish.sprite * grouperWidth),
								0, (int) grouperWidth, Assets.fishRight6.getHeight());
					}
					else {
						g.drawPixmap(Assets.fishLeft6, drawX - (grouperWidth / 2), drawY
								- (Assets.fishLeft6.getHeight() / 2),
								(int) (fish.sprite * grouperWidth), 0, (int) grouperWidth, Assets.fishLeft6.getHeight());
					}
					break;

				case 7:

					if (fish.direction) {
						g.drawPixmap(Assets.fishRight8, drawX - (wolfWidth / 2), drawY
								- (Assets.fishRight8.getHeight() / 2), (int) (fish.sprite * wolfWidth),
								0, (int) wolfWidth, Assets.fishRight8.getHeight());
					}
					else {
						g.drawPixmap(Assets.fishLeft8, drawX - (wolfWidth / 2), drawY
								- (Assets.fishLeft8.getHeight() / 2), (int) (fish.sprite * wolfWidth),
								0, (int) wolfWidth, Assets.fishLeft8.getHeight());
					}
					break;

				case 8:

					if (fish.withinDistance && !fish.switchSprite) {
						g.drawPixmap(Assets.fishLeft72, drawX - (anglerWidth / 2), drawY
								- (Assets.fishLeft7.getHeight() / 2),
								(int) (fish.sprite * anglerWidth), 0, (int) anglerWidth,
								Assets.fishLeft7.getHeight());
					}
					else {
						g.drawPixmap(Assets.fishLeft7, drawX - (anglerWidth / 2), drawY
								- (Assets.fishLeft7.getHeight() / 2),
								(int) (fish.sprite * anglerWidth), 0, (int) anglerWidth,
								Assets.fishLeft7.getHeight());
					}
					break;
			}
		}

		for (Fish fish : world.fishHandler.sharks) {

			drawX = fish.x - world.offsetX;
			drawY = fish.y - world.offsetY;

			if (fish.direction) {
				g.drawPixmap(Assets.fishRight9, drawX - (sharkWidth / 2), drawY
						- (Assets.fishRight9.getHeight() / 2), (int) (fish.sprite * sharkWidth), 0,
						(int) sharkWidth, Assets.fishRight9.getHeight());
			}
			else {
				g.drawPixmap(Assets.fishLeft9, drawX - (sharkWidth / 2), drawY
						- (Assets.fishLeft9.getHeight() / 2), (int) (fish.sprite * sharkWidth), 0,
						(int) sharkWidth, Assets.fishLeft9.getHeight());
			}
		}

		// The barrel image is drawn offset 64 px up and left of the barrel's position.
		g.drawPixmap(Assets.barrel, world.barrelSystem.barrel.x - 64 - world.offsetX,
				world.barrelSystem.barrel.y - 64 - world.offsetY);

		// While world.growth is set, even levelUp1 frames add a translucent white overlay, making
		// the screen blink. The 192x192 effect frame is centred on the player.
		if (world.growth) {
			if (world.levelUp1.sprite % 2 == 0) {
				g.drawRect(0, 0, g.getWidth(), g.getHeight(), 0xffffffff, 120, true);
			}
			g.drawPixmap(Assets.levelUp1, world.userFish.x - world.offsetX - 96, world.userFish.y
					- 96 - world.offsetY, world.levelUp1.sprite * 192, 0, 192, 192);

		}

		drawWhale();

		// The player is hidden in Ready. The start panel draws its own preview jelly instead.
		if (state != GameState.Ready) {
			drawUser(g);
		}

		for (SimpleSprite ss : world.hitmarkers.sprites) {
			g.drawPixmap(Assets.hitmarker, ss.x - 32 - world.offsetX, ss.y - 43 - world.offsetY,
					ss.sprite * 64, 0, 64, 87);


			// Each hit marker on an even frame tints the whole screen red, so several markers
			// stack their tints.
			if (ss.sprite % 2 == 0) {
				g.drawRect(0, 0, g.getWidth(), g.getHeight(), 0xffff0000, 100, true);
			}
		}

		// draw water waves
		int startSeed = (world.surfaceWaveSeed + (world.offsetX / 3) * 10) % 360;
		for (float startX = world.offsetX % 3; startX < g.getWidth(); startX += 3) {
			g.drawPixmap(Assets.skyGradient, startX, -10
					- (int) ((10 * Math.cos(Math.toRadians(startSeed))) + world.offsetY));
			startSeed = (startSeed + 10) % 360;
		}

		// The floor gradient is tiled every 3 px across the screen, 96 px above the world bottom.
		for (int x = 0; x < g.getWidth(); x += 3) {
			g.drawPixmap(Assets.groundGradient, x, world.worldHeight - 96 - world.offsetY);
		}
	}

	/**
	 * The jaw is drawn first so the body covers its top. The jaw frame (96x53) is chosen by
	 * whale.sprite and placed from the body's width.
	 */
	public void drawWhale() {
		Graphics g = game.getGraphics();

		g.drawPixmap(Assets.whalejaw, world.whale.x + 15 - (Assets.whalebody.getWidth() / 2)
				- world.offsetX, world.whale.y + 55 - world.offsetY, world.whale.sprite * 96, 0, 96,
				53);
		g.drawPixmap(Assets.whalebody, (int) world.whale.x - (Assets.whalebody.getWidth() / 2)
				- world.offsetX, (int) world.whale.y - (Assets.whalebody.getHeight() / 2)
				- world.offsetY);
	}

	/**
	 * Layers in order: shield (skipped on blink frames), sound waves faded by soundAlpha, magnet
	 * effect, game-over dimming, body, eyes. The same squidDrift bob is added to body and eyes so
	 * they move together. Eyes sit at the midpoint of the eyeball point and the fish centre,
	 * raised by 0.75 of the eye sheet height.
	 */
	public void drawUser(Graphics g) {
		startTime = System.currentTimeMillis();
		if (world.userFish.invincible && !world.userFish.forcefieldBlink) {
			g.drawPixmap(Assets.invincible, world.userFish.x - 64 - world.offsetX, world.userFish.y
					- 64 - world.offsetY, world.invincibleSprite * 128, 0, 128, 128);
		}

		if (world.soundAlpha > 0) {
			g.drawPixmap(Assets.soundWaves[world.emoticon], world.userFish.x - world.offsetX
					- (Assets.soundWaves[world.emoticon].getWidth() / 2), world.userFish.y
					- world.offsetY - (Assets.jellyDraw.getHeight() / 2)
					- (Assets.soundWaves[world.emoticon].getHeight()), 0, 0,
					Assets.soundWaves[world.emoticon].getWidth(),
					Assets.soundWaves[world.emoticon].getHeight(), world.soundAlpha);
		}

		if (world.userFish.powerUp && !world.userFish.magnetBlink) {
			g.drawPixmap(Assets.magnetEffect, world.userFish.x - 64 - world.offsetX, world.userFish.y
					- 64 - world.offsetY, world.magnetSprite * 128, 0, 128, 128);
		}

		if (world.gameOverAnimation) {
			g.drawRect(world.gameOverRect.left, world.gameOverRect.top, world.gameOverRect.width(),
					world.gameOverRect.height(), 0xff000000, world.gameOverAlpha, true);
		}

		int h = Assets.jellyDraw.getHeight();
		// jellyDraw holds 16 frames. The int casts on w can drop a fraction of a pixel from each
		// frame's width.
		float w = Assets.jellyDraw.getWidth() / 16f;

		// Ghost mode passes userFish.alpha as the drawing alpha.
		if(world.userFish.ghost) {
			g.drawBitmap(Assets.jellyDraw, world.userFish.x - world.offsetX - (int) (w / 2),
					squidDrift[world.userFish.sprite] + world.userFish.y - world.offsetY
					- (h / 2), (int) (world.userFish.sprite * w), 0, (int) w, h, world.userFish.alpha);
		}
		else {
			g.drawBitmap(Assets.jellyDraw, world.userFish.x - world.offsetX - (int) (w / 2),
					squidDrift[world.userFish.sprite] + world.userFish.y - world.offsetY
					- (h / 2), (int) (world.userFish.sprite * w), 0, (int) w, h);
		}
		// eyeBallType picks the normal, mean or scared sheet. Only the scared type also draws
		// sweat drops, a full body height above the centre. Other values draw no eyes.
		switch (world.fishHandler.eyeBallType) {
			case 0:
				g.drawBitmap(Assets.eyesNormalScale, ((world.eyeballX + world.userFish.x) / 2)
						- world.offsetX - (eyeballSize / 2), squidDrift[world.userFish.sprite]
								+ ((world.eyeballY + world.userFish.y) / 2) - world.offsetY
								- (int) (Assets.eyesNormalScale.getHeight() * 0.75), world.userEyeballSprite
								* eyeballSize, 0, eyeballSize, Assets.eyesNormalScale.getHeight());
				break;
			case 1:
				g.drawBitmap(Assets.eyesMeanScale, ((world.eyeballX + world.userFish.x) / 2)
						- world.offsetX - (eyeballSize / 2), squidDrift[world.userFish.sprite]
								+ ((world.eyeballY + world.userFish.y) / 2) - world.offsetY
								- (int) (Assets.eyesMeanScale.getHeight() * 0.75), world.userEyeballSprite
								* eyeballSize, 0, eyeballSize, Assets.eyesMeanScale.getHeight());
				break;
			case 2:
				g.drawBitmap(Assets.eyesScaredScale, ((world.eyeballX + world.userFish.x) / 2)
						- world.offsetX - (eyeballSize / 2), squidDrift[world.userFish.sprite]
								+ ((world.eyeballY + world.userFish.y) / 2) - world.offsetY
								- (int) (Assets.eyesScaredScale.getHeight() * 0.75), world.userEyeballSprite
								* eyeballSize, 0, eyeballSize, Assets.eyesScaredScale.getHeight());
				g.drawPixmap(Assets.sweatDrops, world.userFish.x - world.offsetX - (int) (sweatWidth / 2),
						squidDrift[world.userFish.sprite] + world.userFish.y - world.offsetY - h
							- (Assets.sweatDrops.getHeight() / 2), (int) (world.exclamationSprite * sweatWidth), 0,
							(int) sweatWidth, Assets.sweatDrops.getHeight());
				break;
		}
	}

	/**
	 * Both sheets hold three square frames of width sheet / 3, and the sprite index picks the
	 * frame. For example, frame 2 of a 384 px sheet starts at x = 256.
	 */
	public void drawButtonsRunning() {
		Graphics g = game.getGraphics();

		g.drawPixmap(Assets.foodButton, 0, g.getHeight() - Assets.foodButton.getHeight(), (int) (foodButtonWidth * foodButtonSprite), 0, (int) foodButtonWidth, (int) foodButtonWidth);
		g.drawPixmap(Assets.pause1, 5, 5, (int) (pauseButtonWidth * pauseButtonSprite), 0, (int) pauseButtonWidth, (int) pauseButtonWidth);
	}

	public void drawForeground() {
		Graphics g = game.getGraphics();

		// The level text's alpha is levelUpTextSprite.sprite. The number shown is size + 1, so
		// size 0 reads as 1.
		g.drawPixmap(Assets.textlevel, world.levelUpTextSprite.x, world.levelUpTextSprite.y, 0, 0,
				Assets.textlevel.getWidth(), Assets.textlevel.getHeight(), world.levelUpTextSprite.sprite);
		g.drawNumber(world.userFish.size + 1, world.levelUpTextSprite.x + Assets.textlevel.getWidth() + 25,
				world.levelUpTextSprite.y - 15, world.levelUpTextSprite.sprite, 2);

		// 40 ticks, 8 px apart. Filled ticks use source x 120 and empty ones source x 0. Colour
		// comes from position: ticks 0–5 red, 6–15 yellow, the rest green. For actualFill 10,
		// ticks 0–5 are red, 6–9 yellow, and 10–39 empty.
		for (int i = 0; i < 40; i++) {
			if (i < world.hungerMeter.actualFill) {

				if (i < 6) {
					g.drawPixmap(Assets.tickred, hungerMeterOffset + (i * 8), g.getHeight() - 36, 120, 0, 8, 32);
				}
				else if (i < 16) {
					g.drawPixmap(Assets.tickyellow, hungerMeterOffset + (i * 8), g.getHeight() - 36, 120, 0, 8, 32);
				}
				else {
					g.drawPixmap(Assets.tickgreen, hungerMeterOffset + (i * 8), g.getHeight() - 36, 120, 0, 8, 32);
				}
			}
			else {
				g.drawPixmap(Assets.tickgreen, hungerMeterOffset + (i * 8), g.getHeight() - 36, 0, 0, 8, 32);
			}
		}
		// While removeBlink is on, the toRemove ticks just past actualFill are redrawn as filled,
		// so they flash before they disappear.
		if (world.hungerMeter.toRemove > 0 && world.hungerMeter.removeBlink) {
			for (int i = 0; i < world.hungerMeter.toRemove; i++) {

				if (world.hungerMeter.actualFill + i < 6) {
					g.drawPixmap(Assets.tickred, hungerMeterOffset
							+ ((world.hungerMeter.actualFill + i) * 8), g.getHeight() - 36, 120, 0, 8, 32);
				}
				else if (world.hungerMeter.actualFill + i < 16) {
					g.drawPixmap(Assets.tickyellow, hungerMeterOffset
							+ ((world.hungerMeter.actualFill + i) * 8), g.getHeight() - 36, 120, 0, 8, 32);
				}
				else {
					g.drawPixmap(Assets.tickgreen, hungerMeterOffset
							+ ((world.hungerMeter.actualFill + i) * 8), g.getHeight() - 36, 120, 0, 8, 32);
				}
			}
		}
		// An animated tick drawn 4 px higher at position actualFill, using frame sprite * 8 in the
		// colour for that position.
		if (world.hungerMeter.sprite != 0) {
			if (world.hungerMeter.actualFill < 6) {
				g.drawPixmap(Assets.tickred, hungerMeterOffset + (world.hungerMeter.actualFill * 8),
						g.getHeight() - 40, world.hungerMeter.sprite * 8, 0, 8, 32);
			}
			else if (world.hungerMeter.actualFill < 16) {
				g
						.drawPixmap(Assets.tickyellow, hungerMeterOffset
								+ (world.hungerMeter.actualFill * 8), g.getHeight() - 40,
								world.hungerMeter.sprite * 8, 0, 8, 32);
			}
			else {
				g.drawPixmap(Assets.tickgreen, hungerMeterOffset
						+ (world.hungerMeter.actualFill * 8), g.getHeight() - 40,
						world.hungerMeter.sprite * 8, 0, 8, 32);
			}
		}

		// The empty label appears only at zero fill, centred, faded by emptyAlpha.
		if (world.hungerMeter.actualFill == 0) {
			g.drawPixmap(Assets.empty, (g.getWidth() / 2) - (Assets.empty.getWidth() / 2),
					g.getHeight() - 36, 0, 0, Assets.empty.getWidth(), Assets.empty.getHeight(),
					world.hungerMeter.emptyAlpha);
		}

		g.drawPixmap(Assets.scoretext, 80, 4);
		g.drawNumber(world.score, 100, 20, 0xff, 1);

		// These sparkles are in screen space: 64x64 frames centred on each sprite.
		for (SimpleSprite sparkle : trophyHandler.sparklys.sprites) {
			g.drawPixmap(Assets.sparkly, sparkle.x - 32, sparkle.y - 32, sparkle.sprite * 64, 0,
					64, 64);

		}
		// type - 1 indexes Assets.trophy, so trophy types start at 1. The sprite value is passed
		// as the drawing alpha.
		for (SimpleSprite2 trophy : trophyHandler.trophys) {
			g.drawPixmap(
					Assets.trophy[trophy.type - 1],
					trophy.x - 32,
					trophy.y-32,
					0 , 0,62,64, trophy.sprite);
		}
	}

	/**
	 * Draws a fixed arc of links twice, 1200 px apart in world x, scrolling with the world.
	 */
	public void drawChain() {
		Graphics g = game.getGraphics();
		for (int i = 0; i < 2; i++) {
			g.drawPixmap(Assets.chainlink1, 0 - world.offsetX + (i * 1200), 0 - world.offsetY);
			g.drawPixmap(Assets.chainlink1, 44 - world.offsetX + (i * 1200), 50 - world.offsetY);
			g.drawPixmap(Assets.chainlink1, 108 - world.offsetX + (i * 1200), 78 - world.offsetY);
			g.drawPixmap(Assets.chainlink1, 172 - world.offsetX + (i * 1200), 78 - world.offsetY);
			g.drawPixmap(Assets.chainlink1, 236 - world.offsetX + (i * 1200), 54 - world.offsetY);
			g.drawPixmap(Assets.chainlink1, 280 - world.offsetX + (i * 1200), 0 - world.offsetY);

			g.drawPixmap(Assets.chainlink5, 22 - world.offsetX + (i * 1200), -32 - world.offsetY);
			g.drawPixmap(Assets.chainlink5, 302 - world.offsetX + (i * 1200), -32 - world.offsetY);

			g.drawPixmap(Assets.chainlink4, 20 - world.offsetX + (i * 1200), 24 - world.offsetY);
			g.drawPixmap(Assets.chainlink3, 76 - world.offsetX + (i * 1200), 76 - world.offsetY);
			g.drawPixmap(Assets.chainlink2, 140 - world.offsetX + (i * 1200), 100 - world.offsetY);
			g.drawPixmap(Assets.chainlink6, 204 - world.offsetX + (i * 1200), 76 - world.offsetY);
			g.drawPixmap(Assets.chainlink7, 260 - world.offsetX + (i * 1200), 24 - world.offsetY);

		}
	}

	/**
	 * powerup 1 draws the magnet icon and 2 the star icon, each a 32 px frame under the bubble. 0
	 * draws only the bubble. Any other value draws nothing.
	 */
	public void drawBubbles() {
		Graphics g = game.getGraphics();
		int bubbleSize = Assets.bubble.getHeight();
		for (Bubble bubble : world.bubbleHandler.bubbles) {
			int type = bubble.type;

			switch (bubble.powerup) {
				case 0:
					g.drawPixmap(Assets.bubble, bubble.x - world.offsetX - (bubbleSize / 2),
							bubble.y - world.offsetY - (bubbleSize / 2),
							bubble.sprite * bubbleSize, 0, bubbleSize, bubbleSize);
					break;
				case 1:
					g.drawPixmap(Assets.magnet, bubble.x - world.offsetX - 16,
							bubble.y - world.offsetY - 16, world.grassSprite * 32, 0, 32, 32);
					g.drawPixmap(Assets.bubble, bubble.x - world.offsetX - (bubbleSize / 2),
							bubble.y - world.offsetY - (bubbleSize / 2),
							bubble.sprite * bubbleSize, 0, bubbleSize, bubbleSize);
					break;
				case 2:
					g.drawPixmap(Assets.invinciblepickup, bubble.x - world.offsetX - 16,
							bubble.y - world.offsetY - 16, world.starSprite * 32, 0, 32, 32);
					g.drawPixmap(Assets.bubble, bubble.x - world.offsetX - (bubbleSize / 2),
							bubble.y - world.offsetY - (bubbleSize / 2),
							bubble.sprite * bubbleSize, 0, bubbleSize, bubbleSize);
					break;
			}

		}
	}

	/**
	 * Dims the scene and draws the menu panel, which follows row1X while sliding. With leftPadding
	 * 140, the panel tracks row1X - 50 while row1X is at least 260, then is pinned at x = 120.
	 * Each tile shows a fish and its count from currentGameStats when edibles marks it, otherwise
	 * an empty tile.
	 */
	public void drawIntermission2() {
		Matrix m = new Matrix();
		Matrix small = new Matrix();
		Matrix copy = new Matrix();

		// The tile transforms are templates. copy is reset from one before each translation, so
		// offsets never build up across tiles.
		m.postScale(2, 1);
		small.postScale(1, 0.75f);

		Graphics g = game.getGraphics();
		g.drawRect(0, 0, g.getWidth(), g.getHeight(), 0xff000000, 100, true);

		RectF menu = new RectF();
		menu.set(eatMenuRect);
		if (dinnerMenu.row1X - leftPadding >= leftPadding - 20) {
			menu.offsetTo(dinnerMenu.row1X - 50, 40);
		}
		else {
			menu.offsetTo(leftPadding - 20, 40);

		}
		g.drawRoundRect(menu, 15, 0x1e00ff, 102, true);
		g.drawRoundRect(menu, 15, 0xff0036, 102, false);

		g.drawPixmap(Assets.textlevel, menu.left + 20, 70);
		// The number shows userSize + 1, matching the level shown in drawForeground.
		g.drawNumber(userSize + 1, (int) menu.left + 20 + Assets.textlevel.getWidth() + 25, 60, 0xff, 2);
		g.drawPixmap(Assets.textprey, menu.left + 20 + Assets.textlevel.getWidth() + 35, 70);

		g.drawPixmap(Assets.foodButton, 0, g.getHeight() - Assets.foodButton.getHeight(), (int) (foodButtonWidth * foodButtonSprite), 0, (int) foodButtonWidth, (int) foodButtonWidth);

		// Row 1 has four tiles 120 px apart at y = 100, scaled to 3/4 height.
		for (int i = 0; i < 4; i++) {
			if (dinnerMenu.edibles.get(0)[i]) {
				copy.set(small);
				copy.postTranslate(dinnerMenu.row1X + (i * 120), 100);
				g.drawPixmap(Assets.dinnerTileEmpty, copy);

				switch (i) {
					case 0:
						g.drawPixmap(Assets.fishRight0, dinnerMenu.row1X + (i * 120)
								+ ((100 - krillWidth) / 2), ((100 - Assets.fishRight0.getHeight()) / 2) + 90,
								(int) (dinnerMenu.fishSprite * krillWidth), 0, (int) krillWidth,
								Assets.fishRight0.getHeight());
						g.drawText("" + world.currentGameStats[0], dinnerMenu.row1X + (i * 120) + 30, 170,
								-1, 18);
						break;
					case 1:
						g.drawPixmap(Assets.fishRight1, dinnerMenu.row1X + (i * 120)
								+ ((100 - nemoWidth) / 2), ((100 - Assets.fishRight1.getHeight()) / 2) + 90,
								(int) (dinnerMenu.fishSprite * nemoWidth), 0, (int) nemoWidth,
								Assets.fishRight1.getHeight());
						g.drawText("" + world.currentGameStats[1], dinnerMenu.row1X + (i * 120) + 30, 170,
								-1, 18);
						break;
					case 2:
						g.drawPixmap(Assets.fishRight2, dinnerMenu.row1X + (i * 120)
								+ ((100 - parrotWidth) / 2), ((100 - Assets.fishRight2.getHeight()) / 2) + 90,
								(int) (dinnerMenu.fishSprite * parrotWidth), 0, (int) parrotWidth,
								Assets.fishRight2.getHeight());
						g.drawText("" + world.currentGameStats[2], dinnerMenu.row1X + (i * 120) + 30, 170,
								-1, 18);
						break;
					case 3:
						g.drawPixmap(Assets.fishRight3, dinnerMenu.row1X + (i * 120)
								+ ((100 - squirrelWidth) / 2), ((100 - Assets.fishRight3.getHeight()) / 2) + 90,
								(int) (dinnerMenu.fishSprite * squirrelWidth), 0, (int) squirrelWidth,
								Assets.fishRight3.getHeight());
						g.drawText("" + world.currentGameStats[3], dinnerMenu.row1X + (i * 120) + 30, 170,
								-1, 18);
						break;
				}
			}
			else {
				copy.set(small);
				copy.postTranslate(dinnerMenu.row1X + (i * 120), 100);
				g.drawPixmap(Assets.dinnerTileEmpty, copy);
			}
		}

		// Rows 2 to 4 have two double-wide tiles each, the second at +245 px. The count text for
		// these rows is placed from row1X, not the row's own x.
		small.reset();
		small.postScale(2, 0.75f);
		for (int i = 0; i < 2; i++) {
			copy.set(small);
			if (i == 0) {
				copy.postTranslate(dinnerMenu.row2X + (i * 120), 175);
			}
			else {
				copy.postTranslate(dinnerMenu.row2X + (2 * 120) + 5, 175);
			}

			if (dinnerMenu.edibles.get(1)[i]) {
				g.drawPixmap(Assets.dinnerTileEmpty, copy);

				switch (i) {
					case 0:
						g.drawPixmap(Assets.fishRight4, dinnerMenu.row2X + (i * 120)
								+ ((200 - sargentWidth) / 2), ((100 - Assets.fishRight4.getHeight()) / 2) + 165,
								(int) (dinnerMenu.fishSprite * sargentWidth), 0, (int) sargentWidth,
								Assets.fishRight4.getHeight());

						g.drawText("" + world.currentGameStats[4], dinnerMenu.row1X + 100, 245, -1, 18);
						break;
					case 1:
						g.drawPixmap(Assets.fishRight5, dinnerMenu.row2X + (2 * 120)
								+ ((200 - needleWidth) / 2), ((100 - Assets.fishRight5.getHeight()) / 2) + 165,
								(int) (dinnerMenu.fishSprite * needleWidth), 0, (int) needleWidth,
								Assets.fishRight5.getHeight());

						g.drawText("" + world.currentGameStats[5], dinnerMenu.row1X + 330, 245, -1, 18);
						break;
				}
			}
			else {
				g.drawPixmap(Assets.dinnerTileEmpty, copy);
			}
		}

		for (int i = 0; i < 2; i++) {
			copy.set(m);
			if (i == 0) {
				copy.postTranslate(dinnerMenu.row3X + (i * 120), 250);
			}
			else {
				copy.postTranslate(dinnerMenu.row3X + (2 * 120) + 5, 250);
			}
			if (dinnerMenu.edibles.get(2)[i]) {
				g.drawPixmap(Assets.dinnerTileEmpty, copy);
				switch (i) {
					case 0:
						g.drawPixmap(Assets.fishRight6, dinnerMenu.row3X + (i * 120)
								+ ((200 - grouperWidth) / 2),
								((100 - Assets.fishRight6.getHeight()) / 2) + 250,
								(int) (dinnerMenu.fishSprite * grouperWidth), 0, (int) grouperWidth,
								Assets.fishRight6.getHeight());

						g.drawText("" + world.currentGameStats[6], dinnerMenu.row1X + 100, 340, -1, 18);
						break;
					case 1:
						g.drawPixmap(Assets.fishRight8, dinnerMenu.row3X + (2 * 120)
								+ ((200 - wolfWidth) / 2),
								((100 - Assets.fishRight8.getHeight()) / 2) + 250,
								(int) (dinnerMenu.fishSprite * wolfWidth), 0, (int) wolfWidth,
								Assets.fishRight8.getHeight());

						g.drawText("" + world.currentGameStats[7], dinnerMenu.row1X + 330, 340, -1, 18);
						break;
				}
			}
			else {
				g.drawPixmap(Assets.dinnerTileEmpty, copy);
			}
		}

		for (int i = 0; i < 2; i++) {
			copy.set(m);
			if (i == 0) {
				copy.postTranslate(dinnerMenu.row4X + (i * 120), 350);
			}
			else {
				copy.postTranslate(dinnerMenu.row4X + (2 * 120) + 5, 350);
			}
			if (dinnerMenu.edibles.get(3)[i]) {
				g.drawPixmap(Assets.dinnerTileEmpty, copy);

				switch (i) {
					case 0:
						g.drawPixmap(Assets.fishLeft72, dinnerMenu.row4X + (i * 120)
								+ ((200 - anglerWidth) / 2),
								((100 - Assets.fishLeft72.getHeight()) / 2) + 350,
								(int) (dinnerMenu.fishSprite * anglerWidth), 0, (int) anglerWidth,
								Assets.fishLeft72.getHeight());

						g.drawText("" + world.currentGameStats[8], dinnerMenu.row1X + 100, 440, -1, 18);
						break;
					case 1:
						g.drawPixmap(Assets.fishRight9, dinnerMenu.row4X + (2 * 120)
								+ ((200 - sharkWidth) / 2),
								((100 - Assets.fishRight9.getHeight()) / 2) + 350,
								(int) (dinnerMenu.fishSprite * sharkWidth), 0, (int) sharkWidth,
								Assets.fishRight9.getHeight());

						g.drawText("" + world.currentGameStats[9], dinnerMenu.row1X + 330, 440, -1, 18);
						break;
				}
			}
			else {
				g.drawPixmap(Assets.dinnerTileEmpty, copy);
			}
		}
	}

	/**
	 * Draws a concentric-ring target with a preview jelly pushed off centre by the averaged tilt ×
	 * 16 px. For example, pauseTiltX 0.5 moves it 8 px. In reversed mode the signs are flipped,
	 * and the eyes follow the same offset.
	 */
	public void drawInitialCalibration() {
		Graphics g = game.getGraphics();

		g.drawRect(0, 0, g.getWidth(), g.getHeight(), 0xff000000, 150, true);
		g.drawRoundRect(initialCalibration, 10, 0x1e00ff, 175, true);
		g.drawRoundRect(initialCalibration, 10, 0xff0036, 175, false);
		g.drawCircle(10, initialCalibration.centerX(), initialCalibration.centerY(), -1, 1, true, 150);
		g.drawCircle(32, initialCalibration.centerX(), initialCalibration.centerY(), -1, 8, false, 150);
		g.drawCircle(64, initialCalibration.centerX(), initialCalibration.centerY(), -1, 6, false, 150);
		g.drawCircle(96, initialCalibration.centerX(), initialCalibration.centerY(), -1, 4, false, 150);

		Matrix m = new Matrix();
		m.postScale(0.6f, 0.6f);
		m.postTranslate(initialCalibration.left + 85, initialCalibration.top + 10);
		g.drawPixmap(Assets.calibratebutton, m);

		g.drawText("PRESS", (int) initialCalibration.left + 10, (int) initialCalibration.top + 29, -1,32);
		g.drawText("BELOW TO START", (int) initialCalibration.left + 185, (int) initialCalibration.top + 29, -1,32);
		
		int h = Assets.jellyDraw.getHeight();
		float w = Assets.jellyDraw.getWidth() / 16f;

		if(game.reversed()) {
			g.drawBitmap(Assets.jellyDraw, initialCalibration.centerX() - (h/2) - (pauseTiltX * 16), initialCalibration.centerY() - (h / 2) + (pauseTiltY * 16), (int)(pauseSprite * w), 0, (int)w, h);
			g.drawBitmap(Assets.eyesNormalScale, (initialCalibration.centerX() - (pauseTiltX * 16) - (eyeballSize / 2)) - 4, initialCalibration.centerY() + ( pauseTiltY * 16) - (int)(Assets.eyesNormalScale.getHeight() * 0.75), pauseSprite2 * eyeballSize, 0, eyeballSize, Assets.eyesNormalScale.getHeight());
		}
		else {
			g.drawBitmap(Assets.jellyDraw, initialCalibration.centerX() - (h/2) + (pauseTiltX * 16), initialCalibration.centerY() - (h / 2) - (pauseTiltY * 16), (int)(pauseSprite * w), 0, (int)w, h);
			g.drawBitmap(Assets.eyesNormalScale, (initialCalibration.centerX() + (pauseTiltX * 16) - (eyeballSize / 2)) - 4, initialCalibration.centerY() - ( pauseTiltY * 16) - (int)(Assets.eyesNormalScale.getHeight() * 0.75), pauseSprite2 * eyeballSize, 0, eyeballSize, Assets.eyesNormalScale.getHeight());
		}
		
		
		// The overlay frame is calibrationButtonSprite * 192, so a pressed button shows the second
		// 192 px frame.
		g.drawPixmap(Assets.buttonOverlay,
				initialCalibrationButton.centerX() - 96,
				initialCalibrationButton.centerY() - (Assets.buttonOverlay.getHeight() / 2), calibrationButtonSprite * 192, 0,
				192, Assets.buttonOverlay.getHeight());
			g.drawPixmap(Assets.calibratebutton, initialCalibrationButton.centerX()
				- (Assets.calibratebutton.getWidth()/2),
					initialCalibrationButton.centerY() - (Assets.calibratebutton.getHeight() / 2));
	}

	/**
	 * The paused screen. The sound toggle is crossed out when sound is off, bars fill up to the
	 * sensitivity index, and the graphics button is crossed out in Low quality. The pause icon
	 * drifts by pauseDrift, and the tilt preview is drawn. The quit dialog, when open, is drawn
	 * last with extra dimming so it covers the panel.
	 */
	public void drawCalibration() {
		Graphics g = game.getGraphics();

		g.drawRect(0, 0, g.getWidth(), g.getHeight(), 0xff000000, 200, true);

		x = (screenWidth / 2) - 128;
		y = (screenHeight / 2);

		g.drawRoundRect(pauseScreenRect1, 15, 0x1e00ff, 51, true);
		g.drawRoundRect(pauseScreenRect1, 15, 0xff0036, 0xff, false);
		g.drawRoundRect(pauseScreenRect2, 15, 0x1e00ff, 51, true);
		g.drawRoundRect(pauseScreenRect2, 15, 0xff0036, 0xff, false);

		// sound toggle

		g.drawPixmap(Assets.soundToggle, soundToggle.centerX() - (Assets.soundToggle.getWidth() / 2),
				soundToggle.centerY() - (Assets.soundToggle.getHeight() / 2));
		g.drawRoundRect(soundToggle, 10, 0xff0036, 0xff, false);

		if (!soundEnabled) {
			g.drawLine((int) soundToggle.left, (int) soundToggle.top, (int) soundToggle.right,
					(int) soundToggle.bottom, 0xffff0000, 3);
			g.drawLine((int) soundToggle.left, (int) soundToggle.bottom, (int) soundToggle.right,
					(int) soundToggle.top, 0xffff0000, 3);
		}
		g.drawRoundRect(calibrationRect, 10, 0x1e00ff, 51, true);
		g.drawRoundRect(calibrationRect, 10, 0xff0036, 0xff, false);
		g.drawCircle(10, calibrationRect.centerX(), calibrationRect.centerY(), -1, 1, true, 20);
		g.drawCircle(32, calibrationRect.centerX(), calibrationRect.centerY(), -1, 8, false, 20);
		g.drawCircle(64, calibrationRect.centerX(), calibrationRect.centerY(), -1, 6, false, 20);
		g.drawCircle(96, calibrationRect.centerX(), calibrationRect.centerY(), -1, 4, false, 20);

		g.drawRoundRect(sensitivityRect, 10, 0x1e00ff, 51, true);
		g.drawRoundRect(sensitivityRect, 10, 0xff0036, 0xff, false);

		// Bars fill cumulatively. With index 2, sens1 to sens3 are drawn, each in its own colour.
		if (sensitivityIndex >= 0) {
			g.drawRoundRect(sens1, 10, 0xff0000ff, 0xff, true);
			g.drawRoundRect(sens1, 10, 0xff0036, 0xff, false);
		}
		if (sensitivityIndex >= 1) {
			g.drawRoundRect(sens2, 10, 0xff00ff00, 0xff, true);
			g.drawRoundRect(sens2, 10, 0xff0036, 0xff, false);
		}
		if (sensitivityIndex >= 2) {
			g.drawRoundRect(sens3, 10, 0xffffff00, 0xff, true);
			g.drawRoundRect(sens3, 10, 0xff0036, 0xff, false);
		}
		if (sensitivityIndex >= 3) {
			g.drawRoundRect(sens4, 10, 0xffff0000, 0xff, true);
			g.drawRoundRect(sens4, 10, 0xff0036, 0xff, false);
		}

		g.drawPixmap(Assets.buttonOverlay,
				switchGraphics.centerX() - 96,
				switchGraphics.centerY() - (Assets.buttonOverlay.getHeight() / 2), graphicsButtonSprite * 192, 0,
				192, Assets.buttonOverlay.getHeight());
		g.drawPixmap(Assets.graphicsbutton,
				switchGraphics.centerX()
						- (Assets.graphicsbutton.getWidth()/2),
				switchGraphics.centerY() - (Assets.graphicsbutton.getHeight() / 2));

		if (graphicQuality == GraphicQuality.Low) {
			g.drawLine((int) switchGraphics.left + 15, (int) switchGraphics.top + 15,
					(int) switchGraphics.right - 15, (int) switchGraphics.bottom - 15, 0xffff0000, 4);
			g.drawLine((int) switchGraphics.left + 15, (int) switchGraphics.bottom - 15,
					(int) switchGraphics.right - 15, (int) switchGraphics.top + 15, 0xffff0000, 4);
		}

		g.drawPixmap(Assets.buttonOverlay,
				switchQuit.centerX() - 96,
				switchQuit.centerY() - (Assets.buttonOverlay.getHeight() / 2), quitButtonSprite * 192, 0, 192,
				Assets.buttonOverlay.getHeight());
		g.drawPixmap(Assets.quitbutton,
				switchQuit.centerX()
						- (Assets.quitbutton.getWidth()/2),
				switchQuit.centerY() - (Assets.quitbutton.getHeight() / 2));

		g.drawPixmap(Assets.buttonOverlay,
				switchSensitivity.centerX() - 96,
				switchSensitivity.centerY() - (Assets.buttonOverlay.getHeight() / 2),
				sensitivityButtonSprite * 192, 0, 192, Assets.buttonOverlay.getHeight());
		g.drawPixmap(Assets.sensitivitybutton,
				switchSensitivity.centerX()
						- (Assets.sensitivitybutton.getWidth()/2),
				switchSensitivity.centerY() - (Assets.sensitivitybutton.getHeight() / 2));

		g.drawPixmap(Assets.buttonOverlay,
				switchCalibration.centerX() - 96,
				switchCalibration.centerY() - (Assets.buttonOverlay.getHeight() / 2),
				calibrationButtonSprite * 192, 0, 192, Assets.buttonOverlay.getHeight());
		g.drawPixmap(Assets.calibratebutton,
				switchCalibration.centerX()
						- (Assets.calibratebutton.getWidth()/2),
				switchCalibration.centerY() - (Assets.calibratebutton.getHeight() / 2));

		// pauseDrift is added to both x and y, so the icon drifts diagonally from the 18 px base.
		g.drawPixmap(Assets.pause1, pauseDrift[pauseButtonIndex] + 18, pauseDrift[pauseButtonIndex] + 18, (int) (pauseButtonWidth * pauseButtonSprite), 0, (int) pauseButtonWidth, (int) pauseButtonWidth);
		
		int h = Assets.jellyDraw.getHeight();
		float w = Assets.jellyDraw.getWidth() / 16f;

		if(game.reversed()) {
			g.drawBitmap(Assets.jellyDraw, calibrationRect.centerX() - (h/2) - (pauseTiltX * 16), calibrationRect.centerY() - (h / 2) + (pauseTiltY * 16), (int)(pauseSprite * w), 0, (int)w, h);
			g.drawBitmap(Assets.eyesNormalScale, (calibrationRect.centerX() - (pauseTiltX * 16) - (eyeballSize / 2)) - 4, calibrationRect.centerY() + ( pauseTiltY * 16) - (int)(Assets.eyesNormalScale.getHeight() * 0.75), pauseSprite2 * eyeballSize, 0, eyeballSize, Assets.eyesNormalScale.getHeight());
		}
		else {
			g.drawBitmap(Assets.jellyDraw, calibrationRect.centerX() - (h/2) + (pauseTiltX * 16), calibrationRect.centerY() - (h / 2) - (pauseTiltY * 16), (int)(pauseSprite * w), 0, (int)w, h);
			g.drawBitmap(Assets.eyesNormalScale, (calibrationRect.centerX() + (pauseTiltX * 16) - (eyeballSize / 2)) - 4, calibrationRect.centerY() - ( pauseTiltY * 16) - (int)(Assets.eyesNormalScale.getHeight() * 0.75), pauseSprite2 * eyeballSize, 0, eyeballSize, Assets.eyesNormalScale.getHeight());
		}

		if (sureToQuit) {
			g.drawRect(0, 0, g.getWidth(), g.getHeight(), 0xff000000, 200, true);
			g.drawRoundRect(quit, 10, 0x1e00ff, 51, true);
			g.drawRoundRect(quit, 10, 0xff0036, 230, false);
			g.drawText("QUIT", (int) quit.centerX() - 64, (int) quit.top + 56, 0xffff0000, 70);
			g.drawText("Are you sure?", (int) quit.centerX() - 96, (int) quit.top + 96, 0xff0036, 35);

			g.drawPixmap(Assets.buttonOverlay,
					quitCancel.centerX() - 96,
					quitCancel.centerY() - (Assets.buttonOverlay.getHeight() / 2),
					quitCancelButtonSprite * 192, 0, 192, Assets.buttonOverlay.getHeight());
			g.drawPixmap(Assets.resumebutton,
					quitCancel.centerX()
							- (Assets.resumebutton.getWidth()/2),
					quitCancel.centerY() - (Assets.resumebutton.getHeight() / 2));
			g.drawPixmap(Assets.buttonOverlay,
					quitSure.centerX() - 96,
					quitSure.centerY() - (Assets.buttonOverlay.getHeight() / 2), quitSureButtonSprite * 192, 0,
					192, Assets.buttonOverlay.getHeight());
			g.drawPixmap(Assets.quitbutton,
					quitSure.centerX() - (Assets.quitbutton.getWidth()/2),
							quitSure.centerY() - (Assets.quitbutton.getHeight() / 2));
		}
		
		// Game time is truncated to whole units by the int cast.
		g.drawText("GameTime:" + (int)world.gameDuration, (int)pauseScreenRect2.centerX() - 100, (int)pauseScreenRect2.centerY(), 0xff00ffff, 30);
		
		
		
	}

	private long lastUpdate;

	boolean gameoverdone;

	/**
	 * Turns accelerometer readings into tilt relative to the stored baseline. In reversed mode,
	 * -accelY and accelX serve as the X and Y axes. In Paused or Ready, samples also feed the
	 * preview average. The world's tilt is left untouched during the game-over animation.
	 */
	public void handleInput() {
		
		if (System.currentTimeMillis() > updateDelay + lastUpdate) {
			lastUpdate = System.currentTimeMillis();
		}

		conx = game.getInput().getAccelX();
		cony = game.getInput().getAccelY();
		conz = game.getInput().getAccelZ();

		if (game.reversed()) {
			currentTiltX = (-game.getInput().getAccelY()) - calibratedX;
			currentTiltY = (game.getInput().getAccelX()) - calibratedY;
		}
		else {
			currentTiltX = (game.getInput().getAccelX()) - calibratedY;
			currentTiltY = (game.getInput().getAccelY()) - calibratedX;
		}
		
		if(state == GameState.Paused || state == GameState.Ready) {
			if(game.reversed()) {
				// The stored samples are negated in normal mode only, which pairs with the sign
				// flip in the preview drawing.
				pauseTiltsX.add(currentTiltX);
				pauseTiltsY.add(currentTiltY);
			}
			else {
				pauseTiltsX.add(-currentTiltX);
				pauseTiltsY.add(-currentTiltY);
			}

			// Removal starts once a list reaches 4, so each average covers the last three samples.
			// The list always has at least one sample when it is divided by its size.
			if (pauseTiltsX.size() >= 4) {
				pauseTiltsX.remove(0);
			}
			if (pauseTiltsY.size() >= 4) {
				pauseTiltsY.remove(0);
			}
			pauseTiltX = 0;
			for (float f : pauseTiltsX) {
				pauseTiltX += f;
			}
			pauseTiltX /= pauseTiltsX.size();

			pauseTiltY = 0;
			for (float f : pauseTiltsY) {
				pauseTiltY += f;
			}
			pauseTiltY /= pauseTiltsY.size();
		}

		// Reads the sensor again rather than reusing currentTiltX/Y, and pairs the calibration
		// fields the same way.
		if (!world.gameOverAnimation) {
			if (game.reversed()) {
				world.updateTilts((-game.getInput().getAccelY()) - calibratedX,
						(game.getInput().getAccelX()) - calibratedY);
			}

			else {
				world.updateTilts((game.getInput().getAccelX()) - calibratedY,
						(game.getInput().getAccelY()) - calibratedX);
			}

		}
	}

	/**
	 * Stores the current reading as the baseline, so holding the device at this angle reads as
	 * zero tilt. It also has the world take its own baseline.
	 */
	public void calibrate() {
		if (game.reversed()) {
			calibratedX = (-game.getInput().getAccelY());
			calibratedY = (game.getInput().getAccelX());
		}
		else {
			calibratedY = (game.getInput().getAccelX());
			calibratedX = (game.getInput().getAccelY());
		}
		world.calibrate();
	}


	
	/**
	 * Adds 10 degrees every 0.05 s while eatpointer is on, giving a full sway cycle in 36 steps
	 * (1.8 s). Amplitude is 10 px. At 90 degrees the sway is 0.
	 */
	public void updatePointer(float gt) {
		if (eatpointer) {
			eatPointerTime += gt;
			if (eatPointerTime > eatPointerDelay) {
				eatPointerTime -= eatPointerDelay;
				eatPointerswayPoint = (eatPointerswayPoint + 10) % 360;
				eatPointerSway = (float) Math.cos(Math.toRadians(eatPointerswayPoint)) * 10;
			}
		}
	}

	/**
	 * Acts only when the world's size differs from the cached userSize. Outside Ready it opens the
	 * dinner menu from a reset state. It always loads images for the new size, updates edibles and
	 * picks the eye frame width. Sizes outside 0..9 keep the previous eyeballSize.
	 */
	public void growth() {

		System.currentTimeMillis();
		if (world.userFish.size != userSize) {
			if (state != GameState.Ready) {
				intermission = true;
				dinnerMenu.reset();
				dinnerMenu.in = true;
			}
			eatpointer = true;
			userSize = world.userFish.size;
			dinnerMenu.updateEdibles(userSize);

			ResourceLoader rl = game.getResourceLoader();
			rl.loadImages(world.userFish.size, 1);

			switch (userSize) {
				case 0:
					eyeballSize = 40;
					break;
				case 1:
					eyeballSize = 48;
					break;
				case 2:
					eyeballSize = 58;
					break;
				case 3:
					eyeballSize = 68;
					break;
				case 4:
					eyeballSize = 76;
					break;
				case 5:
					eyeballSize = 76;
					break;
				case 6:
					eyeballSize = 80;
					break;
				case 7:
					eyeballSize = 80;
					break;
				case 8:
					eyeballSize = 80;
					break;
				case 9:
					eyeballSize = 80;
					break;
			}

		}
	}
	
	/**
	 * The ground images are drawn at 2x scale on both axes.
	 */
	public void initializeShipMatrix() {
		shipMatrix = new Matrix();

		shipX = 2;
		shipY = 2;
	}

	/**
	 * Slides the trophy 4 px left and 4 px down per call, clamped at (128, 440).
	 */
	public void updateTrophy(float gt) {
		if (trophy.x - 4 > 128) {
			trophy.x -= 4;
		}
		else {
			trophy.x = 128;
		}
		if (trophy.y + 4 < 480 - 40) {
			trophy.y += 4;
		}
		else {
			trophy.y = 480 - 40;
		}
	}

	/**
	 * Marks a category complete when its stored level plus addedIndex equals 3. stats and
	 * dba.addedIndex must have at least 12 entries.
	 */
	public void initializeTrophys() {
		
		for(int i = 0; i < 12; i++) {
			if(stats[i][1] + dba.addedIndex[i] == 3) {
				Awards.fullyAwarded[i] = true;
			}
		}
	}

	
	/**
	 * For each incomplete category, compares the stored count plus this game's count with the
	 * threshold for the current level. When it is exceeded, the level rises by one and a trophy of
	 * the new level is queued. For example, stored 40 plus game 15 against a threshold of 50
	 * raises the level once. At most one level per category is gained per frame.
	 */
	public void checkNewTrophy () {
		for(int i = 0; i < 12; i++) {
			if(!Awards.fullyAwarded[i]) {
				if (stats[i][0] + world.currentGameStats[i] > Awards.awards[i][stats[i][1] + dba.addedIndex[i]]) {
					dba.addedIndex[i] = dba.addedIndex[i] + 1;
					// Reaching level 3 marks the category complete, so its threshold index stays
					// below 3 on later frames.
					if(stats[i][1] + dba.addedIndex[i] ==3) {
						Awards.fullyAwarded[i] = true;
					}
					trophyHandler.addTrophy(stats[i][1] + dba.addedIndex[i]);
				}
			}
		}
	}

}
