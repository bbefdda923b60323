// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.PropertyInspectorView (the SDK is served by no registry): a view shown in a property inspector.
package com.pspdfkit.ui.inspector;

import android.view.View;

public interface PropertyInspectorView {
    View getView();
}
