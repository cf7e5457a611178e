/*
 * An image with size, pixel format, a backing Android Bitmap and a dispose call.
 */
package cooper.framework;

import android.graphics.Bitmap;

public interface Pixmap {
    public int getWidth();
 
    public int getHeight();
 
    public Graphics.PixmapFormat getFormat();
 
    public void dispose();
    
    public Bitmap getBitmap();
    
    public boolean nullCheck();
}
