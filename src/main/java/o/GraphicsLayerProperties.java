/*
 * Contract exposing a float value, an enabled flag and a float transform.
 */
package o;

public interface GraphicsLayerProperties {
    float transform(float f);

    float getValue();

    boolean isEnabled();
}
