package cooper.framework;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import dalvik.system.CloseGuard;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

// Creates FishyGame as Android does and plays it the way a player does: touches and keys on the
// render view, tilts through the sensor manager. Frames are stepped with a fixed delta while the
// render thread is not running, so every run takes the same path.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class GameHarness {

	/**
	 * Each frame covers a fixed 0.05 s, so 20 steps make one second of game time.
	 */
	static final float DELTA = 0.05f;

	ActivityController<FishyGame> controller;
	FishyGame game;
	SensorManager sensorManager;

	@Before
	public void launch() {
		// AndroidAudio leaves its music descriptors open; keep the leak warnings out of the output
		CloseGuard.setEnabled(false);
		// what the host's media framework would read from the Ogg files
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Adds an accelerometer so that AndroidInput has a sensor to register with and tilt()
		// reaches it.
		shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// The activity is never resumed, so the render thread does not start and only step()
		// advances frames.
		controller = Robolectric.buildActivity(FishyGame.class).create().start().visible();
		// Runs work posted to the main thread, such as runOnUiThread, before the test begins.
		idle();
		game = controller.get();
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void step(int frames) {
		for (int i = 0; i < frames; i++) {
			game.getCurrentScreen().update(DELTA);
			game.getCurrentScreen().present(DELTA);
		}
	}

	<T extends Screen> T stepTo(Class<T> type) {
		// Gives up after 1000 frames (50 s of game time); the assert message then names the screen
		// actually reached.
		for (int i = 0; i < 1000 && !type.isInstance(game.getCurrentScreen()); i++) {
			step(1);
		}
		assertTrue(game.getCurrentScreen().getClass().getSimpleName(), type.isInstance(game.getCurrentScreen()));
		return type.cast(game.getCurrentScreen());
	}

	MenuScreen2 toMenu() {
		return stepTo(MenuScreen2.class);
	}

	// steps until the given screen is left; the preload runs once, inside that step, and the menu is current
	MenuScreen2 leaveToMenu(Screen from) {
		for (int i = 0; i < 1000 && game.getCurrentScreen() == from; i++) {
			step(1);
		}
		assertTrue(game.getCurrentScreen().getClass().getSimpleName(), game.getCurrentScreen() instanceof MenuScreen2);
		return (MenuScreen2) game.getCurrentScreen();
	}

	GameScreenHD toGame() {
		MenuScreen2 menu = toMenu();
		// tap also steps one frame.
		tap(menu.startButton.clickableArea.centerX(), menu.startButton.clickableArea.centerY());
		return stepTo(GameScreenHD.class);
	}

	// a game past the "PRESS BELOW TO START" panel, tilt calibrated at rest
	GameScreenHD toRunningGame() {
		GameScreenHD screen = toGame();
		// A reading of 0, 0, 9.8 is a device lying flat at rest.
		tilt(0, 0, 9.8f);
		tap(screen.initialCalibrationButton.centerX(), screen.initialCalibrationButton.centerY());
		step(1);
		return screen;
	}

	void touch(int action, float x, float y) {
		// Dispatching through the render view reaches the touch listener SingleTouchHandler set on
		// it.
		game.renderView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// Down and up land in the same buffer, so the next frame sees both.
		step(1);
	}

	void key(int keyCode) {
		// These reach AndroidInput.onKey only because the render view holds focus.
		game.renderView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		game.renderView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		step(1);
	}

	void tilt(float x, float y, float z) {
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { x, y, z }).build());
	}
}
