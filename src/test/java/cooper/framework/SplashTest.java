/*
 * Steps the splash screen until the meteor explodes, then leaves for the menu and checks that the
 * preload has filled the menu and game assets.
 */
package cooper.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SplashTest extends GameHarness {

	@Test
	public void meteorExplodesThenPreloadSetsTheMenu() {
		SplashScreen splash = (SplashScreen) game.getCurrentScreen();
		// The loop stops either when the splash hands over or when the sprite counter reaches 21.
		while (game.getCurrentScreen() == splash && splash.sprite < 21) {
			step(1);
		}
		// At that point the meteor has stopped at explodeAt and both sound flags are set.
		assertEquals(splash.explodeAt, splash.meteor.y);
		assertTrue(splash.playing && splash.playing2);

		leaveToMenu(splash);
		assertNotNull(Assets.menuMusic);
		assertNotNull(Assets.music);
		assertNotNull(Assets.trophys[9][2]);
		assertNotNull(Assets.soundToggle);
	}
}
