/*
 * Plain holder of a position and a frame index, with no behaviour.
 */
package cooper.framework;

public class SimpleSprite {
    int x;

    int y;

    int sprite;

     public SimpleSprite() {

     }
}
