// Stand-in for the PDF SDK's internal list divider com.pspdfkit.internal.zk (the SDK is served by no registry): the lines
// between the rows of an inspector list, androidx's vertical divider.
package com.pspdfkit.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DividerItemDecoration;

public final class zk extends DividerItemDecoration {
    public zk(Context context, AttributeSet attrs) {
        super(context, VERTICAL);
    }
}
