// Stand-in for the PDF SDK's internal toolbar theme com.pspdfkit.internal.r5 (the SDK is served by no registry):
// the icon colours of a contextual toolbar's items, plain and activated.
package com.pspdfkit.internal;

import android.content.Context;
import android.graphics.Color;

public final class r5 {
    public r5(Context context) {
    }

    /** The icon colour of an item. */
    public int b() {
        return Color.DKGRAY;
    }

    /** The icon colour of an activated (selected) item. */
    public int c() {
        return Color.rgb(0x1E, 0x88, 0xE5);
    }
}
