/*
 * Drives the main menu through harness taps, touches, keys and steps, then reads the menu's fields
 * to check music, the plant and bubble animation, the sound toggle, the link, the score and trophy
 * panels and the start button. The trophy tests seed the database before the menu is built, so the
 * menu finds an earned trophy when it loads.
 */
package cooper.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MenuTest extends GameHarness {

	@Test
	public void menuMusicFadesInWhilePlantsAndBubblesMoveAndADragLeavesBubbles() {
		MenuScreen2 menu = toMenu();
		Plant plant = menu.plantSystem.plants.get(0);
		float offset = plant.plantNodes.get(0).offset;
		// Forty steps give the fade-in time to start without reaching full volume, which is why
		// the volume check is strict at both ends.
		step(40);
		assertTrue(Assets.menuMusic.isPlaying());
		assertTrue(menu.volume > 0 && menu.volume < 1);
		assertNotEquals(offset, plant.plantNodes.get(0).offset, 0);
		Bubble bubble = menu.bubbleHandler.bubbles.get(0);
		int y = bubble.y;
		step(2);
		assertTrue(bubble.y < y);

		// A down followed by a move counts as a drag, and one step afterwards the trail holds
		// exactly one sprite.
		touch(MotionEvent.ACTION_DOWN, 400, 150);
		touch(MotionEvent.ACTION_MOVE, 420, 160);
		step(1);
		assertEquals(1, menu.bubbleTrail.sprites.size());
	}

	@Test
	public void soundToggleIsStoredAndStopsOrStartsTheMusic() {
		MenuScreen2 menu = toMenu();
		step(2);
		tap(50, 50);
		assertFalse(menu.soundEnabled);
		assertFalse(Assets.menuMusic.isPlaying());

		// Rebuilding the activity reads the sound setting back from storage, so the menu starts
		// muted and the music stays off.
		game = Robolectric.buildActivity(FishyGame.class).create().start().visible().get();
		MenuScreen2 restarted = toMenu();
		assertFalse(restarted.soundEnabled);
		step(2);
		assertFalse(Assets.menuMusic.isPlaying());

		tap(50, 50);
		assertTrue(restarted.soundEnabled);
		assertTrue(Assets.menuMusic.isPlaying());
	}

	@Test
	public void webLinkOpensTheStudioPage() {
		toMenu();
		tap(50, 150);
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.studio.example/page", intent.getDataString());
	}

	@Test
	public void scoreButtonSlidesTheBoardInAndOut() {
		MenuScreen2 menu = toMenu();
		float x = menu.scoreButton.clickableArea.centerX(), y = menu.scoreButton.clickableArea.centerY();
		tap(x, y);
		step(20);
		assertEquals(MenuScreen2.ScreenState.Score, menu.state);
		// The score panel slides the menu by -480 and the trophy panel by +480, and twenty steps
		// are enough to finish either slide.
		assertEquals(-480, menu.menuOffset, 0);
		// The board lists the stored scores from highest to lowest.
		assertEquals("[1000, 900, 800, 700, 600]", Arrays.toString(menu.scores));

		tap(x, y);
		step(20);
		assertEquals(MenuScreen2.ScreenState.Main, menu.state);
		assertEquals(0, menu.menuOffset, 0);
	}

	@Test
	public void highScoresScreenShowsTheBoardAndGoesBackToTheMenu() {
		toMenu();
		HighScoresScreen scores = new HighScoresScreen(game, 0);
		game.setScreen(scores);
		step(1);
		tap(scores.backMenu.clickableArea.centerX(), scores.backMenu.clickableArea.centerY());
		assertTrue(game.getCurrentScreen() instanceof MenuScreen2);
	}

	@Test
	public void backKeyReturnsToTheMainView() {
		MenuScreen2 menu = toMenu();
		tap(menu.trophyButton.clickableArea.centerX(), menu.trophyButton.clickableArea.centerY());
		assertEquals(MenuScreen2.ScreenState.Trophy, menu.state);
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(MenuScreen2.ScreenState.Main, menu.state);
		// A back press on the main view must not finish the activity.
		game.onBackPressed();
		assertFalse(game.isFinishing());
	}

	@Test
	public void trophyCaseShowsMovesAndStoresEarnedTrophies() {
		DatabaseAdapter db = game.getDatabaseAdapter();
		db.open();
		// Seeds the stats so that the menu finds an unseen trophy when it is built.
		db.addedIndex[1] = 1;
		db.addStats2(0, 80, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		db.close();
		MenuScreen2 menu = toMenu();
		assertTrue(menu.newTrophys);
		tap(menu.trophyButton.clickableArea.centerX(), menu.trophyButton.clickableArea.centerY());
		step(20);
		assertEquals(480, menu.menuOffset, 0);

		// the earned trophy stands in the first slot of the case
		int x = menu.centerOffset + menu.gridSize / 2, y = menu.centerOffsetY + menu.gridSize / 2;
		touch(MotionEvent.ACTION_DOWN, x, y);
		// The trophy is picked up only after the touch has been held for some steps.
		step(10);
		assertEquals(1, menu.fish.size);
		// Dragging one grid cell to the right moves the trophy from column 0 to column 1 of
		// trophyPlacement.
		touch(MotionEvent.ACTION_MOVE, x + menu.gridSize, y);
		touch(MotionEvent.ACTION_UP, x + menu.gridSize, y);
		step(1);
		assertFalse(menu.trophyPlacement[0][0]);
		assertTrue(menu.trophyPlacement[1][0]);

		// Closing the case marks the trophies as seen and writes their places to the database,
		// where the stored x is now 1.
		tap(menu.trophyButton.clickableArea.centerX(), menu.trophyButton.clickableArea.centerY());
		assertEquals(MenuScreen2.ScreenState.Main, menu.state);
		assertFalse(menu.newTrophys);
		db.open();
		Trophy stored = db.getTrophys(new TrophySystem()).trophys.get(0);
		db.close();
		assertEquals(1, stored.x);
		assertFalse(stored.isNew);
	}

	@Test
	public void trophyScreenShowsAGoldTrophyAndStoresTheCaseOnLeaving() {
		DatabaseAdapter db = game.getDatabaseAdapter();
		db.open();
		// The same seeding with a different index, checked here on the standalone trophy screen.
		db.addedIndex[1] = 3;
		db.addStats2(0, 80, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		db.close();
		toMenu();
		TrophyScreen trophies = new TrophyScreen(game, 0);
		game.setScreen(trophies);
		step(1);
		// The first cell of this screen's grid starts at y = 50, so the tap hits its centre and
		// highlights index 0.
		tap(trophies.centerOffset + trophies.gridSize / 2, 50 + trophies.gridSize / 2);
		assertEquals(0, trophies.highlightIndex);

		// The bottom-left corner leaves the screen, and leaving stores the case, so the database
		// no longer reports new trophies.
		tap(10, 450);
		assertTrue(game.getCurrentScreen() instanceof MenuScreen2);
		db.open();
		assertFalse(db.newTrophys());
		db.close();
	}

	@Test
	public void startButtonLoadsTheGameWithAHint() {
		MenuScreen2 menu = toMenu();
		step(2);
		assertTrue(Assets.menuMusic.isPlaying());
		// Starting stops the menu music and shows a loading screen whose displayed hint is one of
		// its six help images.
		tap(menu.startButton.clickableArea.centerX(), menu.startButton.clickableArea.centerY());
		LoadingScreenHD loading = (LoadingScreenHD) game.getCurrentScreen();
		assertFalse(Assets.menuMusic.isPlaying());
		assertTrue(Arrays.asList(loading.help1, loading.help2, loading.help3, loading.help4, loading.help5,
				loading.help6).contains(loading.display));
		stepTo(GameScreenHD.class);
	}
}
