/*
 * SimpleSprite's position and frame fields plus an integer type.
 */
package cooper.framework;

public class SimpleSprite2 {
    int x;

    int y;

    int sprite;
    int type;

    public SimpleSprite2() {

    }
}
