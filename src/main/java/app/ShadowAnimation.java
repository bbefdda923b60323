/*
 * A Material corner treatment that draws a quarter-circle corner whose effective radius is radius
 * times y; x is not read.
 */
package app;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public final class ShadowAnimation extends CornerTreatment {
    float lastRadius = -1.0f;

    @Override
    public final void getCornerPath(ShapePath matrixStack, float x, float y, float radius) {
        matrixStack.reset(0.0F, radius * y,
                180.0F, 90.0F);
        // With radius 8 and y 0.5 the arc's box is 8 by 8, giving a 4-unit arc from 180 to 270
        // degrees.
        matrixStack.addArc(0.0F, 0.0F, 2.0F * radius * y,
                2.0F * radius * y, 180.0F,
                90.0F);
    }
}
