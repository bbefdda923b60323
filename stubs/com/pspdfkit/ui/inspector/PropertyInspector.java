// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.PropertyInspector (the SDK is served by no registry):
// a panel with a title above its inspector views.
package com.pspdfkit.ui.inspector;

import android.content.Context;
import android.os.Parcelable;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PropertyInspector extends LinearLayout {
    private final TextView title;

    public PropertyInspector(Context context) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        addView(title);
    }

    public void setTitle(int titleRes) {
        title.setText(titleRes);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** Public, as inspector controllers keep the panel's state across configuration changes. */
    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }
}
