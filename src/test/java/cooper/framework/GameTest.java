/*
 * Plays FishyGame through GameHarness. Each test reaches a screen by stepping frames, then sets
 * world state or sends touches, keys and tilts. It checks the world, the screen state, the stored
 * database values and the music. Things are often placed right on the squid, so the next step
 * meets them.
 */
package cooper.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;

public class GameTest extends GameHarness {

	/**
	 * A bare Fish with only its position and size set.
	 */
	Fish fishAt(float x, float y, int size) {
		Fish fish = new Fish();
		fish.x = x;
		fish.y = y;
		fish.size = size;
		return fish;
	}

	void krillAt(WorldHD world, float x, float y) {
		ArrayList<Fish> school = new ArrayList<Fish>();
		school.add(fishAt(x, y, 0));
		// A one-fish school of size 0, handed to the world's fish handler as a krill school.
		world.fishHandler.krillSchools.add(school);
	}

	@Test
	public void calibrationTakesTheHeldTiltAsRestAndStartsTheGame() {
		GameScreenHD screen = toGame();
		assertEquals(GameScreenHD.GameState.Ready, screen.state);
		// The music starts together with the game screen.
		assertTrue(Assets.music.isPlaying());

		tilt(3, 2, 9);
		tap(screen.initialCalibrationButton.centerX(), screen.initialCalibrationButton.centerY());
		step(5);
		assertEquals(GameScreenHD.GameState.Running, screen.state);
		// Zero velocity under the held tilt shows that this tilt became the rest point.
		assertEquals(0, screen.world.userFish.velocityX, 0);
		assertEquals(0, screen.world.userFish.velocityY, 0);
	}

	@Test
	public void tiltMovesTheSquidAndScrollsTheWorld() {
		GameScreenHD screen = toRunningGame();
		WorldHD world = screen.world;
		float x = world.userFish.x;
		int offsetX = world.offsetX;
		// A y tilt of -5 moves the squid toward smaller x, and the world offset follows.
		tilt(0, -5, 9.8f);
		step(10);
		assertTrue(world.userFish.x < x);
		assertTrue(world.offsetX < offsetX);
	}

	@Test
	public void sensitivityScalesTheTilt() {
		WorldHD world = toRunningGame().world;
		float[] speeds = new float[2];
		for (int i = 0; i < 2; i++) {
			// Three equal samples are taken at each sensitivity, and the higher sensitivity must
			// end faster.
			world.sensitivity = i == 0 ? 0.01f : 0.75f;
			for (int sample = 0; sample < 3; sample++) {
				world.updateTilts(0.3f, 0);
			}
			speeds[i] = Math.abs(world.userFish.velocityX);
		}
		assertTrue(speeds[1] > speeds[0]);
	}

	@Test
	public void eatingKrillScoresAndFillsTheMeter() {
		WorldHD world = toRunningGame().world;
		krillAt(world, world.userFish.x, world.userFish.y);
		step(1);
		// Slot 0 of the game stats goes to 1, and the meter gains one tick.
		assertEquals(1, world.currentGameStats[0]);
		assertEquals(1, world.hungerMeter.fill);
		step(5);
		assertTrue(world.score > 0);
	}

	@Test
	public void fullMeterLevelsUpRescalesTheSquidAndOpensTheDinnerMenu() {
		GameScreenHD screen = toRunningGame();
		WorldHD world = screen.world;
		int width = Assets.jellyDraw.getWidth();
		// Filling to the first threshold gives the level-up that HungerMeterTest shows once the
		// meter catches up.
		world.hungerMeter.updateMeter(world.hungerMeter.threshHolds[0]);
		for (int i = 0; i < 1000 && screen.state != GameScreenHD.GameState.Intermission; i++) {
			step(1);
		}
		assertEquals(1, world.userFish.size);
		assertEquals(GameScreenHD.GameState.Intermission, screen.state);
		// The squid's image is rescaled larger for size 1.
		assertTrue(Assets.jellyDraw.getWidth() > width);
		assertTrue(screen.dinnerMenu.edibles.get(0)[1]);
	}

	@Test
	public void biggerFishBarrelsAndTheWhaleHurt() {
		WorldHD world = toRunningGame().world;
		UserFish squid = world.userFish;

		// Starts at 20 ticks, so the 12 that a bigger fish removes leave 8.
		world.hungerMeter.actualFill = 20;
		SmallSchool school = new SmallSchool();
		school.group.add(fishAt(squid.x, squid.y, 2));
		world.fishHandler.smallSchools.add(school);
		step(1);
		assertEquals(4, squid.health);
		// A hit sets ghost, and the test resets it by hand before each later hit.
		assertTrue(squid.ghost);
		assertEquals(8, world.hungerMeter.actualFill);

		squid.ghost = false;
		world.barrelSystem.barrel.x = (int) squid.x;
		world.barrelSystem.barrel.y = (int) squid.y;
		step(2);
		assertEquals(3, squid.health);
		// Slot 11 of the game stats counts the barrel hit.
		assertEquals(1, world.currentGameStats[11]);

		squid.ghost = false;
		squid.size = 9;
		// A size 9 squid with the whale 200 to its right starts the game-over animation.
		world.whale.x = squid.x + 200;
		world.whale.y = squid.y;
		step(1);
		assertTrue(world.gameOverAnimation);
	}

	@Test
	public void bubblesGiveMagnetOrInvincibility() {
		WorldHD world = toRunningGame().world;
		UserFish squid = world.userFish;
		for (int powerup = 1; powerup <= 2; powerup++) {
			Bubble bubble = new Bubble();
			bubble.x = bubble.xseed = (int) squid.x;
			bubble.y = (int) squid.y;
			// Powerups 1 and 2 both sit on the squid. One step takes both and sets the magnet and
			// invincibility flags.
			bubble.powerup = powerup;
			world.bubbleHandler.bubbles.add(bubble);
		}
		step(1);
		assertTrue(squid.powerUp);
		assertTrue(squid.invincible);
		assertEquals(1, world.currentGameStats[10]);
		assertTrue(world.bubbleHandler.bubbles.isEmpty());
	}

	@Test
	public void dragScaresKrill() {
		WorldHD world = toRunningGame().world;
		// The krill sits at screen position 100, 300 once the world offset is added.
		krillAt(world, world.offsetX + 100, world.offsetY + 300);
		Fish krill = world.fishHandler.krillSchools.get(world.fishHandler.krillSchools.size() - 1).get(0);
		step(5);
		// The krill is not scared before any touch.
		assertFalse(krill.withinDistance);
		touch(MotionEvent.ACTION_DOWN, 90, 300);
		// The drag ends on the krill's screen position.
		touch(MotionEvent.ACTION_MOVE, (int) krill.x - world.offsetX, (int) krill.y - world.offsetY);
		step(1);
		assertTrue(krill.withinDistance);
	}

	@Test
	public void trophyPopsWhenACountPassesItsAward() {
		GameScreenHD screen = toRunningGame();
		// A count equal to the award threshold does not pop a trophy, but one more does.
		screen.world.currentGameStats[2] = Awards.awards[2][0];
		step(1);
		assertTrue(screen.trophyHandler.trophys.isEmpty());
		screen.world.currentGameStats[2]++;
		step(1);
		assertEquals(1, screen.trophyHandler.trophys.size());
		assertEquals(1, screen.trophyHandler.trophys.get(0).type);
		// The database adapter marks row 2 as raised.
		assertEquals(1, game.getDatabaseAdapter().addedIndex[2]);
	}

	@Test
	public void foodButtonSlidesTheDinnerMenuInAndOut() {
		GameScreenHD screen = toRunningGame();
		tap(screen.foodButtonRect.centerX(), screen.foodButtonRect.centerY());
		assertEquals(GameScreenHD.GameState.Intermission, screen.state);
		step(20);
		assertTrue(screen.dinnerMenu.done);
		// After twenty frames the menu has slid in to the left padding. Going out, it ends at 800.
		assertEquals(screen.leftPadding, screen.dinnerMenu.row1X);

		tap(screen.foodButtonRect.centerX(), screen.foodButtonRect.centerY());
		step(20);
		assertEquals(GameScreenHD.GameState.Running, screen.state);
		assertEquals(800, screen.dinnerMenu.row1X);
	}

	@Test
	public void settingsAreStoredWhenTheGameResumes() {
		GameScreenHD screen = toRunningGame();
		// A tap at 60, 60 pauses the game, and the same tap resumes it.
		tap(60, 60);
		assertEquals(GameScreenHD.GameState.Paused, screen.state);
		assertFalse(Assets.music.isPlaying());

		tap(screen.switchSensitivity.centerX(), screen.switchSensitivity.centerY());
		// The toggle sets 0.25 on the world, while getSensitivity reads back 1.
		assertEquals(0.25f, screen.world.sensitivity, 0);
		tap(screen.soundToggle.centerX(), screen.soundToggle.centerY());
		assertFalse(screen.world.soundEnabled);
		tap(60, 60);
		assertEquals(GameScreenHD.GameState.Running, screen.state);

		DatabaseAdapter db = game.getDatabaseAdapter();
		db.open();
		assertEquals(1, db.getSensitivity(), 0);
		assertFalse(db.getSound());
		db.close();
	}

	@Test
	public void quitAsksFirstAndCancelReturns() {
		GameScreenHD screen = toRunningGame();
		tap(60, 60);
		// sureToQuit holds the question until cancel or sure is tapped.
		tap(screen.switchQuit.centerX(), screen.switchQuit.centerY());
		assertTrue(screen.sureToQuit);
		tap(screen.quitCancel.centerX(), screen.quitCancel.centerY());
		assertFalse(screen.sureToQuit);
		assertEquals(GameScreenHD.GameState.Paused, screen.state);

		tap(screen.switchQuit.centerX(), screen.switchQuit.centerY());
		tap(screen.quitSure.centerX(), screen.quitSure.centerY());
		// Tapping sure leaves the game for the menu.
		toMenu();
	}

	@Test
	public void backKeyPausesAndResumesTheGame() {
		GameScreenHD screen = toRunningGame();
		// Back pauses and menu resumes, each after one step.
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(GameScreenHD.GameState.Paused, screen.state);
		key(KeyEvent.KEYCODE_MENU);
		assertEquals(GameScreenHD.GameState.Running, screen.state);
	}

	@Test
	public void gameOverStoresStatsTrophiesAndScore() {
		GameScreenHD screen = toRunningGame();
		WorldHD world = screen.world;
		world.currentGameStats[0] = Awards.awards[0][0] + 1;
		// Counts are set before the run ends: slot 0 one past its award, slot 5 at 3.
		world.currentGameStats[5] = 3;
		world.score = 950;
		step(1);

		SmallSchool school = new SmallSchool();
		// A bigger fish is placed on the squid, and stepping continues until the screen changes to
		// the menu.
		school.group.add(fishAt(world.userFish.x, world.userFish.y, 2));
		world.fishHandler.smallSchools.add(school);
		MenuScreen2 menu = leaveToMenu(screen);

		// 950 lands second.
		assertArrayEquals(new int[] { 1000, 950, 900, 800, 700 }, menu.scores);
		assertEquals(2, game.getDatabaseAdapter().newStanding);
		assertTrue(menu.newHighScore);
		assertTrue(menu.newTrophys);
		assertEquals(Awards.awards[0][0] + 1, menu.stats[0][0]);
		// Slot 0 passed its award, so its level is 1. Slot 5 stays at level 0.
		assertEquals(1, menu.stats[0][1]);
		assertEquals(3, menu.stats[5][0]);
		assertEquals(0, menu.stats[5][1]);
	}

	@Test
	public void leavingPausesTheGameAndReturningResumesIt() {
		GameScreenHD screen = toRunningGame();
		// as on a device, a stopped player that is started without being prepared again fails
		shadowOf(((AndroidMusic) Assets.music).mediaPlayer).setInvalidStateBehavior(InvalidStateBehavior.ASSERT);
		controller.resume();
		// The controller's resume starts the render thread, and its pause joins it.
		assertTrue(game.renderView.renderThread.isAlive());

		controller.pause();
		assertFalse(game.renderView.renderThread.isAlive());
		// Pausing the activity pauses the game and its music, and resuming starts the music again.
		assertEquals(GameScreenHD.GameState.Paused, screen.state);
		assertFalse(Assets.music.isPlaying());

		controller.resume();
		assertTrue(game.renderView.renderThread.isAlive());
		assertTrue(Assets.music.isPlaying());
		controller.pause();
	}
}
