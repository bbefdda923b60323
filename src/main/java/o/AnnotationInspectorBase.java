/*
 * Base for annotation inspectors that maps the AnnotationInspectorController toggle and visibility
 * queries onto the isVisible, show and animate methods inherited from InspectorController.
 */
package o;

import android.content.Context;

import com.pspdfkit.internal.uf;
import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayoutController;
import com.pspdfkit.ui.special_mode.controller.AnnotationInspectorController;

public abstract class AnnotationInspectorBase extends InspectorController implements AnnotationInspectorController {
    protected AnnotationInspectorBase(Context context, PropertyInspectorCoordinatorLayoutController coordinator) {
        super(context, coordinator);
    }

    public boolean isInspectorVisible() {
        return isVisible();
    }

    @Override
    public void toggleAnnotationInspector(boolean animate) {
        // When already visible it only calls animate with the flag and returns early, so the uf
        // call below runs only on the path that shows the inspector.
        if (isVisible()) {
            animate(animate);
            return;
        }
        show(animate);
        uf.c().a("show_annotation_inspector").a();
    }
}
