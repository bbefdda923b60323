/*
 * One-method callback whose invalidate() takes no arguments and returns nothing.
 */
package o;

public interface GraphicsLayerAction {
    void invalidate();
}
