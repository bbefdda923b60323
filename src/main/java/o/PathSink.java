/*
 * Declares callbacks that receive path steps: a move, a straight line, and a curve given as three
 * floats.
 */
package o;

public interface PathSink {

    void moveTo(float x, float y);

    void lineTo(float x, float y);

    void curveTo(float control, float end, float editMode);

}
