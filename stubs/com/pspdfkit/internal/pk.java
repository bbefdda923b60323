// Stand-in for the PDF SDK's internal inspector style com.pspdfkit.internal.pk (the SDK is served by no registry):
// the colours and sizes the property inspector's rows use, read from the context's theme and density.
package com.pspdfkit.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;

public final class pk {
    private final int textColor;
    private final float density;
    private final float scaledDensity;

    private pk(Context context) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {android.R.attr.textColorPrimary});
        textColor = a.getColor(0, Color.BLACK);
        a.recycle();
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, context.getResources().getDisplayMetrics());
    }

    public static pk a(Context context) {
        return new pk(context);
    }

    /** Colour of previews drawn in a row. */
    public int a() {
        return textColor;
    }

    /** Horizontal padding of a row. */
    public int b() {
        return Math.round(16 * density);
    }

    /** Minimum height of a row. */
    public int c() {
        return Math.round(48 * density);
    }

    /** Height of a row's text. */
    public int d() {
        return Math.round(24 * density);
    }

    /** Colour of a row's label. */
    public int e() {
        return textColor;
    }

    /** Size of a row's label, in pixels. */
    public float f() {
        return 16 * scaledDensity;
    }

    /** Vertical padding of a row. */
    public int g() {
        return Math.round(8 * density);
    }
}
