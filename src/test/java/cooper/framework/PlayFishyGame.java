package cooper.framework;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

import dalvik.system.CloseGuard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

// The start command (README): Android's part is played by Robolectric, which creates FishyGame as
// Android would; the game's own render thread runs for -Dseconds (5 by default), then the activity
// is paused, the frame buffer is written to target/fishygame.png and the current screen is printed.
// It is not a test and runs only when named: mvn test -Dtest=PlayFishyGame -Dseconds=20
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlayFishyGame {

	@Test
	public void play() throws Exception {
		// AndroidAudio leaves its music descriptors open; keep the leak warnings out of the output
		CloseGuard.setEnabled(false);
		// what the host's media framework would read from the Ogg files
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Register an accelerometer so the game finds one when it asks for that sensor.
		SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));

		// setup also resumes the activity, which starts the render thread.
		ActivityController<FishyGame> controller = Robolectric.buildActivity(FishyGame.class).setup();
		// Long.getLong reads the -Dseconds system property and falls back to 5.
		long end = System.currentTimeMillis() + Long.getLong("seconds", 5) * 1000;
		while (System.currentTimeMillis() < end) {
			Thread.sleep(50);
			// Run the main looper's queued work every 50 ms, so posts to the main thread take
			// effect while the render thread draws.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Pause before reading the frame buffer so nothing draws into it during compress.
		controller.pause();

		FishyGame game = controller.get();
		File png = new File("target/fishygame.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality of 100 is ignored.
			game.renderView.frameBuffer.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Frame buffer: " + png.getAbsolutePath());
		System.out.println("Current screen: " + game.getCurrentScreen().getClass().getSimpleName());
	}
}
