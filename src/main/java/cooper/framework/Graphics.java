/*
 * Drawing surface used by the screens. It loads Pixmaps in a chosen pixel format at a given scale
 * and height, clears the screen, and draws pixels, lines, rectangles, circles, text and numbers.
 * It also draws whole images or regions of them. Screens pass srcX, srcY, srcWidth and srcHeight
 * to cut a single frame out of a horizontal sprite strip; for example, HighScoresScreen passes
 * startSprite * 256 to choose a button frame.
 */
package cooper.framework;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

public interface Graphics
{
	/**
	 * Android bitmap pixel layouts: 32-bit ARGB, 16-bit ARGB and 16-bit RGB.
	 */
	public enum PixmapFormat
	{
		ARGB8888, ARGB4444, RGB565
	}

	public Pixmap newPixmap(String filename, PixmapFormat format, float scale, float desiredHeight);

	public void clear(int color);
	
	public void clear(int red, int green, int blue);
	
	public void clearGray(int color);

	public void drawPixel(int x, int y, int color);

	public void drawLine(int x, int y, int x2, int y2, int color, int thick);

	public void drawRect(int x, int y, int width, int height, int color, int outlineThickness, boolean invisible);

	public int getWidth();

	public int getHeight();

	/**
	 * Copies the srcWidth by srcHeight region at srcX, srcY of the pixmap to screen position x, y.
	 */
	public void drawPixmap(Pixmap pixmap, float x, float y, int srcX, int srcY, int srcWidth, int srcHeight);

	public void drawPixmap(Pixmap pixmap, float x, float y, int srcX, int srcY, int srcWidth, int srcHeight, int alpha);

	public void drawPixmap(Pixmap pixmap, float x, float y);

	public void drawText(String text, int x, int y, int color, int size);

	public void setPaintColor(int color);

	public void drawCircle(int color, float x, float y, int size);

	public void drawNumber(int number, int x, int y, int size, int color);

	public void drawBackLine(float x, float y, int color, int length, int thickness);

	public void drawRoundRect(RectF rect, float roundness, int color, int outlineThickness, boolean ghosting);

	public void drawCircle(int color, float x, float y, int diameter, int outlineThickness, boolean stroke, int ghosting);

	public void drawBitmap(Bitmap bitmap, float x, float y, int srcX, int srcY, int srcWidth, int srcHeight);

	void drawBitmap(Bitmap bitmap, float x, float y, int srcX, int srcY, int srcWidth, int srcHeight, int ghosting);
	
	public void drawRect(Rect rect);
	
	void drawPixmap(Pixmap pixmap, Rect src, RectF dst);
	
	public int measureText(String text, int size);

	public void drawPixmap(Pixmap pixmap, int x, int y);
	
	public void drawPixmap(Pixmap pixmap, Matrix matrix);
	
}
