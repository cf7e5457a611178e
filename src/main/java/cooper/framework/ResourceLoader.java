/*
 * Declares loader operations: load images for a size, initialize, recycle all.
 */
package cooper.framework;

public interface ResourceLoader {
    public boolean loadImages(int width, int height);
    public void initialize();
    public void recycleAll();
}
