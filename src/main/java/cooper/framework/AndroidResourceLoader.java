/*
 * Builds the scaled sprite bitmaps for each stage from the source pixmaps in Assets and stores
 * them back in shared Assets fields. loadImages and load start from a fresh identity matrix and
 * run loadUser. loadUser picks a body scale and an eye scale for the stage, recycles the previous
 * scaled bitmaps and creates new ones. Stage 0 only creates, and the stages after it recycle
 * first, so stage 0 must run before any of them. recycleAll frees the same four bitmaps.
 */
package cooper.framework;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class AndroidResourceLoader implements ResourceLoader {

    private Graphics g;
    /**
     * This is the working transform, and each loadUser case leaves it holding the eye scale, so it
     * must be replaced before the next stage.
     */
    private Matrix m;
    Bitmap source;
    float newX, newY;

    public AndroidResourceLoader(Graphics g){
        this.g = g;
        m = new Matrix();
    }
    @Override
    public boolean loadImages(int stage, int lastStage) {
        // Only the requested stage is loaded; lastStage is not read, and the result is always
        // true.
        load(stage);
        return true;
    }
    public void load(int stage){
        // A fresh matrix matters because loadUser post-multiplies. Stage 0 leaves a scale of 0.5,
        // so a direct loadUser(1) would scale the body by 0.5 x 0.525 = 0.2625.
        m = new Matrix();
        loadUser(stage);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void recycleAll() {
        // Recycled bitmaps can no longer be drawn, so these fields must be rebuilt through load
        // before the next draw.
        Assets.jellyDraw.recycle();
        Assets.eyesMeanScale.recycle();
        Assets.eyesNormalScale.recycle();
        Assets.eyesScaredScale.recycle();
    }
    /**
     * Stages 0 to 6 replace all four scaled bitmaps. Stage 8 replaces only the body and keeps the
     * current eyes, and any other stage, 7 included, changes nothing.
     */
    public void loadUser(int stage) {
        float newX;
        switch(stage) {
            case 0:
                newX = 0.400F;
                // The body is scaled uniformly from the full source, so a 400x300 jellyFish0
                // becomes 160x120 at 0.4.
                m.postScale(newX, newX);
                Assets.jellyDraw = Bitmap.createBitmap(((AndroidPixmap) Assets.jellyFish0).bitmap, 0, 0, Assets.jellyFish0.getWidth(), Assets.jellyFish0.getHeight(), m, true);
                newX = 0.500F;
                // The reset is needed because postScale multiplies onto the body scale; without it
                // the eyes would get 0.4 x 0.5 = 0.2 instead of 0.5.
                m.reset();
                m.postScale(newX, newX);
                // All three eye variants share this one factor.
                Assets.eyesMeanScale = Bitmap.createBitmap(((AndroidPixmap)Assets.eyesMean).bitmap, 0, 0, Assets.eyesMean.getWidth(), Assets.eyesMean.getHeight(),m, true);
                Assets.eyesNormalScale = Bitmap.createBitmap(((AndroidPixmap)Assets.eyesNormal).bitmap, 0, 0, Assets.eyesNormal.getWidth(), Assets.eyesNormal.getHeight(),m, true);
                Assets.eyesScaredScale = Bitmap.createBitmap(((AndroidPixmap)Assets.eyesScared).bitmap, 0, 0, Assets.eyesScared.getWidth(), Assets.eyesScared.getHeight(),m, true);
                break;
            case 1:
                // Frees the previous stage's bitmaps before the fields are overwritten, which
                // relies on an earlier stage having filled them.
                Assets.jellyDraw.recycle();
                Assets.eyesMeanScale.recycle();
                Assets.eyesNormalScale.recycle();
                Assets.eyesScaredScale.recycle();
                // Scales rise with the stage: the body takes 0.4, 0.525, 0.75 and 1.0 over stages
                // 0 to 3, and the eyes take 0.5, 0.6, 0.725 and 0.85.
                newX = 0.525F;
                m.postScale(newX, newX);
                Assets.jellyDraw = Bitmap.createBitmap(((AndroidPixmap) Assets.jellyFish0).bitmap, 0, 0, Assets.jellyFish0.getWidth(), Assets.jellyFish0.getHeight(), m, true);
                newX = 0.600F;
                m.reset();
                m.postScale(newX, newX);
                Assets.eyesMeanScale = Bitmap.createBitmap(((AndroidPixmap)Assets.eyesMean).bitmap, 0, 0, Assets.eyesMean.getWidth(), Assets.eyesMean.getHeight(),m, true);
                Assets.eyesNormalScale = Bitmap.createBitmap(((AndroidPixmap)Assets.eyesNormal).bitmap, 0, 0, Assets.eyesNormal.getWidth(), Assets.eyesNormal.getHeight(),m, true);
                Assets.eyesScaredScale = Bitmap.createBitmap(((AndroidPixmap)Assets.eyesScared).bitmap, 0, 0, Assets.eyesScared.getWidth(), Assets.eyesScared.getHeight(),m, true);
                break;
            case 2:
                Assets.jellyDraw.recycle();
                Assets.eyesMeanScale.recycle();
                Assets.eyesNormalScale.recycle();
                Assets.eyesScaredScale.recycle();
                newX = 0.75F;
                m.postScale(newX, newX);
                Assets.jellyDraw = Bitmap.createBitmap(((AndroidPixmap) Assets.jellyFish0).bitmap, 0, 0, Assets.jellyFish0.getWidth(), Assets.jellyFish0.getHeight(), m, true);
                newX = 0.725F;
                m.reset();
                m.postScale(newX, newX);
                Assets.eyesMeanScale = Bitmap.createBitmap(((AndroidPixmap)Assets.eyesMean).bitmap, 0, 0, Assets.eyesMean.getWidth(), Assets.eyesMean.getHeight(),m, true);
                Assets.eyesNormalScale = Bitmap.createBitmap(((AndroidPixmap)Assets.eyesNormal).bitmap, 0, 0, Assets.eyesNormal.getWidth(), Assets.eyesNormal.getHeight(),m, true);
                Assets.eyesScaredScale = Bitmap.createBitmap(((AndroidPixmap)Assets.eyesScared).bitmap, 0, 0, Assets.eyesScared.getWidth(), Assets.eyesScared.getHeight(),m, true);
                break;
            case 3:
                Assets.jellyDraw.recycle();
                Assets.eyesMeanScale.recycle();
                Assets.eyesNormalScale.recycle();
                Assets.eyesScaredScale.recycle();
                newX = 1.000F;
                m.postScale(newX, newX);
                Assets.jellyDraw = Bitmap.createBitmap(((AndroidPixmap) Assets.jellyFish0).bitmap, 0, 0, Assets.jellyFish0.getWidth(), Assets.jellyFish0.getHeight(), m, true);
                newX = 0.850F;
                m.reset();
                m.postScale(newX, newX);
                Assets.eyesMeanScale = Bitmap.createBitmap(((AndroidPixmap)Assets.eyesMean).bitmap, 0, 0, Assets.eyesMean.getWidth(), Assets.eyesMean.getHeight(),m, true);
                Assets.eyesNormalScale = Bitmap.createBitmap(((AndroidPixmap)Assets.eyesNormal).bitmap, 0, 0, Assets.eyesNormal.getWidth(), Assets.eyesNormal.getHeight(),m, true);
                Assets.eyesScaredScale = Bitmap.createBitmap(((AndroidPixmap)Assets.eyesScared).bitmap, 0, 0, Assets.eyesScared.getWidth(), Assets.eyesScared.getHeight(),m, true);
                break;
            case 4:
                Assets.jellyDraw.recycle();
                Assets.eyesMeanScale.recycle();
                Assets.eyesNormalScale.recycle();
                Assets.eyesScaredScale.recycle();
                newX = 0.8796296F;
                m.postScale(newX, newX);
                // From stage 4 on, the body is built from jellyFish1 instead of jellyFish0, so its
                // size now follows that source.
                Assets.jellyDraw = Bitmap.createBitmap(((AndroidPixmap) Assets.jellyFish1).bitmap, 0, 0, Assets.jellyFish1.getWidth(), Assets.jellyFish1.getHeight(), m, true);
                newX = 0.950F;
                m.reset();
                m.postScale(newX, newX);
                Assets.eyesMeanScale = Bitmap.createBitmap(((AndroidPixmap)Assets.eyesMean).bitmap, 0, 0, Assets.eyesMean.getWidth(), Assets.eyesMean.getHeight(),m, true);
                Assets.eyesNormalScale = Bitmap.createBitmap(((AndroidPixmap)Assets.eyesNormal).bitmap, 0, 0, Assets.eyesNormal.getWidth(), Assets.eyesNormal.getHeight(),m, true);
                Assets.eyesScaredScale = Bitmap.createBitmap(((AndroidPixmap)Assets.eyesScared).bitmap, 0, 0, Assets.eyesScared.getWidth(), Assets.eyesScared.getHeight(),m, true);
                break;
            case 5:
                Assets.jellyDraw.recycle();
                Assets.eyesMeanScale.recycle();
                Assets.eyesNormalScale.recycle();
                Assets.eyesScaredScale.recycle();
                // Stage 5 repeats stage 4's factors and source, so it rebuilds identical bitmaps.
                newX = 0.8796296F;
                m.postScale(newX, newX);
                Assets.jellyDraw = Bitmap.createBitmap(((AndroidPixmap) Assets.jellyFish1).bitmap, 0, 0, Assets.jellyFish1.getWidth(), Assets.jellyFish1.getHeight(), m, true);
                newX = 0.950F;
                m.reset();
                m.postScale(newX, newX);
                Assets.eyesMeanScale = Bitmap.createBitmap(((AndroidPixmap)Assets.eyesMean).bitmap, 0, 0, Assets.eyesMean.getWidth(), Assets.eyesMean.getHeight(),m, true);
                Assets.eyesNormalScale = Bitmap.createBitmap(((AndroidPixmap)Assets.eyesNormal).bitmap, 0, 0, Assets.eyesNormal.getWidth(), Assets.eyesNormal.getHeight(),m, true);
                Assets.eyesScaredScale = Bitmap.createBitmap(((AndroidPixmap)Assets.eyesScared).bitmap, 0, 0, Assets.eyesScared.getWidth(), Assets.eyesScared.getHeight(),m, true);
                break;
            case 6:
                Assets.jellyDraw.recycle();
                Assets.eyesMeanScale.recycle();
                Assets.eyesNormalScale.recycle();
                Assets.eyesScaredScale.recycle();
                // At 1.0, both the body and the eyes are full-size copies of their sources.
                newX = 1.0F;
                m.postScale(newX, newX);
                Assets.jellyDraw = Bitmap.createBitmap(((AndroidPixmap) Assets.jellyFish1).bitmap, 0, 0, Assets.jellyFish1.getWidth(), Assets.jellyFish1.getHeight(), m, true);
                newX = 1.0F;
                m.reset();
                m.postScale(newX, newX);
                Assets.eyesMeanScale = Bitmap.createBitmap(((AndroidPixmap)Assets.eyesMean).bitmap, 0, 0, Assets.eyesMean.getWidth(), Assets.eyesMean.getHeight(),m, true);
                Assets.eyesNormalScale = Bitmap.createBitmap(((AndroidPixmap)Assets.eyesNormal).bitmap, 0, 0, Assets.eyesNormal.getWidth(), Assets.eyesNormal.getHeight(),m, true);
                Assets.eyesScaredScale = Bitmap.createBitmap(((AndroidPixmap)Assets.eyesScared).bitmap, 0, 0, Assets.eyesScared.getWidth(), Assets.eyesScared.getHeight(),m, true);
                break;
            case 8:
                // Only the body is recycled here, and the eye bitmaps from the earlier stage stay
                // in place.
                Assets.jellyDraw.recycle();
                newX = 1.0F;
                m.postScale(newX, newX);
                // Stage 8 switches the body to jellyFish2 at full size.
                Assets.jellyDraw = Bitmap.createBitmap(((AndroidPixmap) Assets.jellyFish2).bitmap, 0, 0, Assets.jellyFish2.getWidth(), Assets.jellyFish2.getHeight(), m, true);
                break;
        }

    }
}
