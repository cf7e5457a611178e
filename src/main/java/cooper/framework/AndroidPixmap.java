/*
 * Wraps an Android bitmap together with the pixel format it was given, for drawing through the
 * game's graphics.
 */
package cooper.framework;

import android.graphics.Bitmap;

import cooper.framework.Graphics.PixmapFormat;

public class AndroidPixmap implements Pixmap {

	Bitmap bitmap;
	PixmapFormat format;

	public AndroidPixmap(Bitmap bitmap, PixmapFormat format) {
		this.bitmap = bitmap;
		this.format = format;
	}

	@Override
	public int getWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getHeight() {
		return bitmap.getHeight();
	}

	@Override
	public PixmapFormat getFormat() {
		return format;
	}

	@Override
	public void dispose() {
		// A recycled bitmap can no longer be drawn.
		bitmap.recycle();
	}

	@Override
	public Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	public boolean nullCheck() {
		// True when no bitmap was given.
		return bitmap == null;
	}
}
