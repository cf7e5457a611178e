/*
 * Runs the game loop on a thread of its own: each pass updates and presents the current screen of
 * AndroidGame, then scales the shared frame buffer bitmap onto the surface. resume starts the
 * thread, and pause stops it and waits for it to end. AndroidGame calls them from onResume and
 * onPause.
 */
package cooper.framework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class AndroidFastRenderView extends SurfaceView implements Runnable {

	AndroidGame game;
	Bitmap frameBuffer;
	Thread renderThread = null;
	SurfaceHolder holder;
	/**
	 * Volatile so that the loop on the render thread sees the write that pause makes.
	 */
	volatile boolean running = false;

	public AndroidFastRenderView(AndroidGame game, Bitmap frameBuffer) {
		super(game);
		this.game = game;
		this.frameBuffer = frameBuffer;
		this.holder = getHolder();
	}

	public void resume() {
		running = true;
		renderThread = new Thread(this);
		renderThread.start();
	}

	@Override
	public void run() {
		Rect dstRect = new Rect();
		long startTime = System.nanoTime();
		while (running) {
			// Seconds since the previous pass, so 16,000,000 ns gives 0.016.
			float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
			startTime = System.nanoTime();

			game.getCurrentScreen().update(deltaTime);
			game.getCurrentScreen().present(deltaTime);

			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				canvas.getClipBounds(dstRect);
				canvas.drawBitmap(frameBuffer, null, dstRect, null);
				holder.unlockCanvasAndPost(canvas);
			} else {
				// no surface yet, so no display refresh paces the loop: wait about a frame
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
				}
			}
		}
	}

	public void pause() {
		running = false;
		while (true) {
			try {
				// Retries after an interrupt until the thread has ended, so no more updates run
				// once pause returns.
				renderThread.join();
				break;
			} catch (InterruptedException e) {
			}
		}
	}
}
