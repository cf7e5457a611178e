/*
 * Base activity for a game. On creation it goes fullscreen in landscape and builds one 800 x 480
 * frame buffer, which the render view and the graphics share. It wires the audio, input, file,
 * database and resource services around that buffer and asks the subclass for the first screen.
 * Lifecycle calls pass to the current screen and the render thread. The render thread reads the
 * screen field on every pass, so both that thread and the UI thread use it.
 */
package cooper.framework;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public abstract class AndroidGame extends Activity implements Game {

	AndroidFastRenderView renderView;
	Graphics graphics;
	Audio audio;
	Input input;
	FileIO fileIO;
	DatabaseAdapter databaseAdapter;
	ResourceLoader resourceLoader;
	Screen screen;
	View adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// the screens are written for an 800 x 480 frame buffer
		int frameBufferWidth = 800;
		int frameBufferHeight = 480;
		// RGB_565 has no alpha channel and uses two bytes per pixel.
		Bitmap frameBuffer = Bitmap.createBitmap(frameBufferWidth, frameBufferHeight, Config.RGB_565);

		renderView = new AndroidFastRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		audio = new AndroidAudio(this);
		// Touches are scaled to the frame buffer's size, not to the view's size.
		input = new AndroidInput(this, renderView, frameBufferWidth, frameBufferHeight);
		fileIO = new AndroidFileIO(this);
		databaseAdapter = new DatabaseAdapter(this);
		resourceLoader = new AndroidResourceLoader(graphics);

		// a plain view holds the place of the ad network's banner
		adView = new View(this);
		RelativeLayout layout = new RelativeLayout(this);
		layout.addView(renderView);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.addView(adView, adParams);
		setContentView(layout);

		screen = getStartScreen();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The screen resumes before the render thread starts updating it.
		screen.resume();
		renderView.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The render thread is stopped and joined first, so no update or present runs while the
		// screen pauses or is disposed.
		renderView.pause();
		screen.pause();
		if (isFinishing()) {
			((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener((AndroidInput) input);
			screen.dispose();
		}
	}

	@Override
	public void onBackPressed() {
		screen.onBackPressed();
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public FileIO getFileIO() {
		return fileIO;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public void setScreen(Screen screen) {
		// The outgoing screen is paused and disposed before the new one resumes. update(0) then
		// gives the new screen one pass with no elapsed time.
		this.screen.pause();
		this.screen.dispose();
		this.screen = screen;
		screen.resume();
		screen.update(0);
	}

	@Override
	public Screen getCurrentScreen() {
		return screen;
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public float getScale() {
		// A height of 480 gives 1.0, and 720 gives 1.5.
		return graphics.getHeight() / 480f;
	}

	@Override
	public DatabaseAdapter getDatabaseAdapter() {
		return databaseAdapter;
	}

	@Override
	public void toggleAdView(final boolean visible) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Views may only be changed on the UI thread, so the change is posted there.
				adView.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		});
	}

	@Override
	public boolean loadStuff(int time) {
		return resourceLoader.loadImages(time, 1);
	}

	@Override
	public boolean isHD() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Compares the pixel count: 1280 x 720 is 921,600 and counts as HD, while 480 x 320 is
		// 153,600 and does not.
		return metrics.widthPixels * metrics.heightPixels >= 384000;
	}

	@Override
	public boolean reversed() {
		int rotation = getWindowManager().getDefaultDisplay().getRotation();
		// True when the display is turned a quarter turn either way from its natural orientation.
		return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
	}

	@Override
	public ResourceLoader getResourceLoader() {
		return resourceLoader;
	}
}
