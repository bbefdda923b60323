// Stand-in for the PDF SDK's internal inspector decoration com.pspdfkit.internal.s0 (the SDK is served by no registry):
// the lines between a property inspector's views. Nothing is rendered by the stand-in, so it draws none.
package com.pspdfkit.internal;

import android.content.Context;
import android.util.AttributeSet;

import com.pspdfkit.ui.inspector.PropertyInspector;

public final class s0 extends PropertyInspector.ItemDecoration {
    public s0(Context context, AttributeSet attrs) {
    }
}
