package o;

import android.content.Context;

import com.pspdfkit.internal.uf;

abstract class AnnotationInspectorBase extends InspectorControllerBase implements InspectorToggle {
    protected AnnotationInspectorBase(Context context, InspectorCoordinator coordinator) {
        super(context, coordinator);
    }

    public boolean isInspectorVisible() {
        return isInspectorShown();
    }

    @Override
    public void toggleInspector(boolean animate) {
        // Only the show path records the "show_annotation_inspector" event; hiding records
        // nothing.
        if (isInspectorShown()) {
            hideInspector(animate);
            return;
        }
        showInspector(animate);
        uf.c().a("show_annotation_inspector").a();
    }
}
