/*
 * Draws everything the game shows into one off-screen frame buffer, through a Canvas created in
 * the constructor. Each kind of draw has its own long-lived Paint, and most methods change that
 * paint before drawing. So colour, alpha, style and width set by one call carry into later calls
 * that do not set them. Sub-image draws share two scratch rectangles, newPixmap decodes and
 * rescales assets into AndroidPixmap objects, and drawNumber reads digit glyphs from the strips
 * held in Assets.
 */
package cooper.framework;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.MaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class AndroidGraphics implements Graphics {

    AssetManager assets;
    Bitmap frameBuffer;
    Canvas canvas;
    /**
     * paint serves pixels, rectangles, matrix and rect-to-rect blits, digits and rounded
     * rectangles; paint2 draws text in the asset font; paint3 lines; paint4 alpha blits; paint5
     * circles; paint6 back lines.
     */
    Paint paint, paint2, paint3, paint4, paint5, paint6;
    /**
     * Scratch source and destination rectangles are overwritten by every sub-image draw, so their
     * values hold only until the next such call.
     */
    Rect srcRect = new Rect();
    Rect dstRect = new Rect();
    /**
     * This radius-8 inner blur is attached to paint5, so every circle is drawn with a soft inner
     * edge.
     */
    MaskFilter mFilter = new BlurMaskFilter(8, BlurMaskFilter.Blur.INNER); //光照遮罩物件
    Random rdm;
    Typeface tp;

    public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
        this.assets = assets;
        this.frameBuffer = frameBuffer;
        this.canvas = new Canvas(frameBuffer);
        this.paint = new Paint();
        paint.setAntiAlias(true);
        rdm = new Random();
        paint3 = new Paint();
        paint3.setStyle(Style.FILL);
        paint4 = new Paint();

        new BlurMaskFilter(80, BlurMaskFilter.Blur.INNER);
        paint5 = new Paint();
        paint5.setStrokeCap(Cap.ROUND);
        paint5.setStyle(Style.STROKE);
        paint5.setMaskFilter(mFilter);
        paint5.setAntiAlias(true);
        paint5.setStrokeWidth(5);
        MaskFilter mFilter3 = new BlurMaskFilter(32, BlurMaskFilter.Blur.INNER);
        paint6 = new Paint();
        paint6.setStrokeCap(Cap.ROUND);
        paint6.setMaskFilter(mFilter3);
        // The font is loaded once from an asset and is set only on paint2, so only text drawing
        // uses it.
        Typeface tp = Typeface.createFromAsset(assets, "SF Atarian System.ttf");
        paint2 = new Paint();
        paint2.setTextSize(20);
        paint2.setTypeface(tp);
        paint2.setAntiAlias(true);
    }

    @Override
    public void clear(int color) {
        // Only the low 24 bits are read, so any alpha byte is ignored: 0xFF336699 yields red 0x33,
        // green 0x66, blue 0x99.
        canvas.drawRGB((color & 0xff0000) >> 16, (color & 0xff00) >> 8,
                (color & 0xff));
    }

    @Override
    public void clear(int r, int g, int b) {
        canvas.drawRGB(r, g, b);
    }

    @Override
    public void clearGray(int g) {
        canvas.drawRGB(g, g, g);
    }

    @Override
    public void drawLine(int x, int y, int x2, int y2, int color, int stroke) {
        // Colour is set only when it differs, but width is reset on every call, so a line never
        // inherits the previous call's width.
        if (paint3.getColor() != color) {
            paint3.setColor(color);
        }
        paint3.setStrokeWidth(stroke);
        canvas.drawLine(x, y, x2, y2, paint3);
    }

    @Override
    public void drawPixel(int x, int y, int color) {
        paint.setColor(color);
        canvas.drawPoint(x, y, paint);
    }

    @Override
    public void drawPixmap(Pixmap pixmap, float x, float y, int srcX, int srcY,
                           int srcWidth, int srcHeight) {
        // The destination has the source's size, so the region is copied unscaled, and x and y are
        // truncated: a 32x48 source at (10.7, 5) lands on 10..42 by 5..53.
        srcRect.left = srcX;
        srcRect.top = srcY;
        srcRect.right = srcX + srcWidth;
        srcRect.bottom = srcY + srcHeight;

        dstRect.left = (int) x;
        dstRect.top = (int) y;
        dstRect.right = (int) x + srcWidth;
        dstRect.bottom = (int) y + srcHeight;

        canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, srcRect, dstRect,
                null);
    }

    @Override
    public void drawPixmap(Pixmap pixmap, int x, int y) {
        canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x, y, null);
    }

    @Override
    public void drawPixmap(Pixmap pixmap, float x, float y) {
        canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x, y, null);
    }

    @Override
    public void drawPixmap(Pixmap pixmap, Matrix m) {
        // Alpha is forced back to opaque because drawRect, drawNumber and drawRoundRect leave
        // paint at whatever alpha they last set.
        paint.setAlpha(255);
        canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, m, paint);
    }

    @Override
    public void drawRect(int x, int y, int width, int height, int color, int a, boolean stroke) {
        paint.setColor(color);
        if (stroke) {
            paint.setStyle(Style.FILL);
        } else {
            paint.setStyle(Style.STROKE);
        }
        paint.setAlpha(a);
        // Width and height become inclusive edges: x 5 with width 10 gives a right edge of 14.
        canvas.drawRect(x, y, x + width - 1, y + height - 1, paint);
    }

    @Override
    public void drawRect(Rect r) {
        // Draws with paint exactly as the last call left it, so colour comes from setPaintColor or
        // an earlier draw, and style and alpha from drawRect or drawRoundRect.
        canvas.drawRect(r, paint);
    }

    @Override
    public int getWidth() {
        return frameBuffer.getWidth();
    }

    @Override
    public int getHeight() {
        return frameBuffer.getHeight();
    }

    @Override
    public Pixmap newPixmap(String fileName, PixmapFormat format, float f, float g) {
        Config config = null;
        if (format == PixmapFormat.RGB565) {
            config = Config.RGB_565;
        } else if (format == PixmapFormat.ARGB4444) {
            config = Config.ARGB_4444;
        } else {
            config = Config.ARGB_8888;
        }

        Options options = new Options();
        // The format only sets a preference that the decoder may not honour, which is why the
        // format is read back from the result below.
        options.inPreferredConfig = config;

        InputStream in = null;
        Bitmap bitmap = null;
        try {
            in = assets.open(fileName);
            // decodeStream returns null rather than throwing when the data cannot be decoded, so
            // null is turned into the same RuntimeException as an I/O error.
            bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new RuntimeException("Couldn't load bitmap from asset '"
                        + fileName + "'");
            }
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load bitmap from asset '"
                    + fileName + "'");
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }

        Matrix m = new Matrix();
        m.postScale(f, g);
        // Scales by f horizontally and g vertically with filtering: a 200x100 asset with f 0.5 and
        // g 2 becomes 100x200.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), m, true);

        System.gc();

        // The returned format reflects the scaled bitmap's actual config, not the one requested.
        if (bitmap.getConfig() == Config.RGB_565) {
            format = PixmapFormat.RGB565;
        } else if (bitmap.getConfig() == Config.ARGB_4444) {
            format = PixmapFormat.ARGB4444;
        } else {
            format = PixmapFormat.ARGB8888;
        }

        return new AndroidPixmap(bitmap, format);
    }

    @Override
    public void drawText(String words, int x, int y, int color, int size) {
        paint2.setColor(color);
        paint2.setTextSize(size);
        paint2.setAntiAlias(true);
        // setColor also takes alpha from the colour's top byte, so resetting it to 255 keeps text
        // opaque whatever colour is passed.
        paint2.setAlpha(255);
        canvas.drawText(words, x, y, paint2);
    }

    @Override
    public int measureText(String words, int size) {
        // paint2 is left at this size, and the float width is truncated, so 41.8 pixels reports
        // 41.
        paint2.setTextSize(size);
        return (int) paint2.measureText(words);
    }

    @Override
    public void drawBitmap(Bitmap bitmap, float x, float y, int srcX, int srcY,
                           int srcWidth, int srcHeight) {
        srcRect.left = srcX;
        srcRect.top = srcY;
        srcRect.right = srcX + srcWidth;
        srcRect.bottom = srcY + srcHeight;

        dstRect.left = (int) x;
        dstRect.top = (int) y;
        dstRect.right = (int) x + srcWidth;
        dstRect.bottom = (int) y + srcHeight;
        canvas.drawBitmap(bitmap, srcRect, dstRect, null);
    }

    @Override
    public void drawCircle(int position, float f, float g, int color) {
        // Here position is the radius and f, g the centre; style, width and alpha come from
        // whatever the seven-argument drawCircle last set on paint5.
        paint5.setColor(color);
        canvas.drawCircle(f, g, position, paint5);
    }

    @Override
    public void drawBitmap(Bitmap bitmap, float x, float y, int srcX, int srcY,
                           int srcWidth, int srcHeight, int alpha) {
        // paint4 is used only by this method and the alpha drawPixmap, so its alpha is the only
        // state it carries between calls.
        paint4.setAlpha(alpha);
        srcRect.left = srcX;
        srcRect.top = srcY;
        srcRect.right = srcX + srcWidth;
        srcRect.bottom = srcY + srcHeight;
        dstRect.left = (int) x;
        dstRect.top = (int) y;
        dstRect.right = (int) x + srcWidth;
        dstRect.bottom = (int) y + srcHeight;
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint4);
    }

    @Override
    public void drawPixmap(Pixmap pixmap, float x, float y, int srcX, int srcY,
                           int srcWidth, int srcHeight, int alpha) {
        paint4.setAlpha(alpha);
        srcRect.left = srcX;
        srcRect.top = srcY;
        srcRect.right = srcX + srcWidth;
        srcRect.bottom = srcY + srcHeight;
        dstRect.left = (int) x;
        dstRect.top = (int) y;
        dstRect.right = (int) x + srcWidth;
        dstRect.bottom = (int) y + srcHeight;
        canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, srcRect, dstRect,
                paint4);
    }

    @Override
    public void setPaintColor(int g) {
        paint.setColor(g);
    }

    @Override
    public void drawNumber(int score, int x, int y, int height, int width) {
        // digits 1-9 sit left to right in the number strip, 0 comes last
        paint.setAlpha(height);
        // Each digit is a 32x48 cell placed 30 pixels after the previous one, starting at x minus
        // 30. For score 105 at x 100, '1' copies source 0..32 to 70..102, '0' copies 288..320 to
        // 100..132, and '5' copies 128..160 to 130..162. height supplies the alpha, and width 1
        // selects numbers1 while any other value selects numbers2.
        String words = Integer.toString(score);
        for (int i = 0; i < words.length(); i++) {
            if (words.charAt(i) == '0') {

                srcRect.left = 288;
                srcRect.top = 0;
                srcRect.right = 320;
                srcRect.bottom = 48;

                dstRect.left = (i - 1) * 30 + x;
                dstRect.right = (i - 1) * 30 + x + 32;
                dstRect.top = y;
                dstRect.bottom = y + 48;

                if (width == 1) {
                    canvas.drawBitmap(((AndroidPixmap) Assets.numbers1).bitmap,
                            srcRect, dstRect, paint);
                } else {
                    canvas.drawBitmap(((AndroidPixmap) Assets.numbers2).bitmap,
                            srcRect, dstRect, paint);
                }


            } else {
                srcRect.left = (Character.getNumericValue(words.charAt(i)) - 1) * 32;
                srcRect.top = 0;
                srcRect.right = srcRect.left + 32;
                srcRect.bottom = 48;

                dstRect.left = (i - 1) * 30 + x;
                dstRect.top = y;
                dstRect.right = (i - 1) * 30 + x + 32;
                dstRect.bottom = y + 48;
                if (width == 1) {
                    canvas.drawBitmap(((AndroidPixmap) Assets.numbers1).bitmap,
                            srcRect, dstRect, paint);
                } else {
                    canvas.drawBitmap(((AndroidPixmap) Assets.numbers2).bitmap,
                            srcRect, dstRect, paint);
                }
            }
        }
    }

    @Override
    public void drawPixmap(Pixmap pixmap, Rect src, RectF dst) {

        // Scales the src region of the bitmap to fill dst, with paint's alpha as the last call
        // left it.
        canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, src, dst, paint);
    }

    @Override
    public void drawBackLine(float x, float y, int length, int color, int stroke) {
        paint6.setColor(color);
        paint6.setStrokeWidth(stroke);
        // The line is horizontal and centred on x, with integer halving, so length 15 runs from
        // x-7 to x+7.
        canvas.drawLine(x - length / 2, y, x + length / 2, y, paint6);
    }

    @Override
    public void drawCircle(int radius, float x, float y, int color, int stroke, boolean stroke2, int alpha) {
        paint5.setAlpha(alpha);
        paint5.setColor(color);
        paint5.setStrokeWidth(stroke);
        // stroke2 true fills the circle, and false draws only its outline at the given width.
        if (stroke2) {
            paint5.setStyle(Style.FILL);
        } else {
            paint5.setStyle(Style.STROKE);
        }
        canvas.drawCircle(x, y, radius, paint5);
    }

    @Override
    public void drawRoundRect(RectF rect, float radius, int color, int alpha, boolean fill) {
        paint.setStrokeWidth(8);
        paint.setColor(color);
        if (fill) {
            paint.setStyle(Style.FILL_AND_STROKE);
        } else {
            paint.setStyle(Style.STROKE);
        }
        paint.setStrokeWidth(3);
        paint.setAlpha(alpha);
        // The stroke width ends at 3, and alpha set after the colour is what takes effect;
        // FILL_AND_STROKE makes that 3-pixel stroke widen a filled shape too.
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

}
