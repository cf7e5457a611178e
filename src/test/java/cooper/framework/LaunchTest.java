/*
 * Checks that launch builds the game on the splash screen with an 800×480 frame buffer, that
 * resume starts a render thread that moves the meteor, and that pause stops it.
 */
package cooper.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LaunchTest extends GameHarness {

	@Test
	public void launchBuildsTheGameAndResumeRunsTheRenderLoop() throws Exception {
		assertTrue(game.getCurrentScreen() instanceof SplashScreen);
		assertEquals(800, game.getGraphics().getWidth());
		assertEquals(480, game.getGraphics().getHeight());
		SplashScreen splash = (SplashScreen) game.getCurrentScreen();
		int start = splash.meteor.y;

		controller.resume();
		// Polls up to 100 times at 20 ms, about two seconds, for the render thread to move the
		// meteor.
		for (int i = 0; i < 100 && splash.meteor.y == start; i++) {
			Thread.sleep(20);
		}
		assertTrue(game.renderView.renderThread.isAlive());
		assertTrue(splash.meteor.y > start);

		controller.pause();
		// Asserted right after pause, so pause has to wait for the render thread to end.
		assertFalse(game.renderView.renderThread.isAlive());
	}
}
