// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.BorderStylePreset (the SDK is served by no registry):
// one border style offered by the inspector: its style (0 solid, 1 dashed) and line width; the configurations here only list them.
package com.pspdfkit.ui.inspector.views;

public class BorderStylePreset {
    public static final BorderStylePreset SOLID = new BorderStylePreset(0, 1f);

    public final int styleId;
    public final float width;

    public BorderStylePreset(int styleId, float width) {
        this.styleId = styleId;
        this.width = width;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BorderStylePreset && ((BorderStylePreset) o).styleId == styleId && ((BorderStylePreset) o).width == width;
    }

    @Override
    public int hashCode() {
        return styleId * 31 + Float.floatToIntBits(width);
    }
}
