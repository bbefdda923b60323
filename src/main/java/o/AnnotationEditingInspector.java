/*
 * Drives an annotation property inspector from a bound AnnotationEditingController. Binding stores
 * the controller, creates an x0 helper for it, registers this object with the controller and
 * subscribes a listener to its annotation manager. On each mode change, and each time the
 * inspector is prepared, updateInspector rebuilds the views for the selected annotation through
 * the helper, and calls refresh() whenever nothing can be shown. Unbinding removes that same
 * listener and detaches from the controller.
 */
package o;

import android.content.Context;

import com.pspdfkit.internal.kk;
import com.pspdfkit.internal.x0;
import com.pspdfkit.ui.inspector.PropertyInspector;
import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayoutController;
import com.pspdfkit.ui.inspector.PropertyInspectorView;
import com.pspdfkit.ui.inspector.annotation.AnnotationEditingInspectorController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;
import com.prirero.vibaa17.R;

import java.util.List;

public final class AnnotationEditingInspector
        extends AnnotationInspectorBase implements AnnotationEditingInspectorController {

    private AnnotationEditingController controller;
    private x0 inspectorHelper;
    /**
     * Kept in a final field so that the instance added in bind is the very one removed in unbind;
     * a newly created listener would not match for removal.
     */
    private final AnnotationManager.OnAnnotationEditingModeChangeListener
            listener =
                    new AnnotationManager.OnAnnotationEditingModeChangeListener() {
                        @Override
                        public final void onEnterAnnotationEditingMode(
                                AnnotationEditingController pspdfAnnotationEditingController) {
                        }

                        @Override
                        public final void onChangeAnnotationEditingMode(
                                AnnotationEditingController pspdfAnnotationEditingController) {
                            updateInspector();
                        }

                        // Leaving editing mode calls refresh() directly, without the visibility
                        // and selection checks that updateInspector makes.
                        @Override
                        public final void onExitAnnotationEditingMode(
                                AnnotationEditingController pspdfAnnotationEditingController) {
                            refresh();
                        }
                    };

    public AnnotationEditingInspector(Context context, PropertyInspectorCoordinatorLayoutController parent) {
        super(context, parent);
        // Gives the inspector a fixed view id and lets a touch outside it cancel it.
        getInspector().setId(R.id.pspdf__annotation_editing_inspector);
        getInspector().setCancelOnTouchOutside(true);
    }

    private void updateInspector() {
        // The controller null check comes before reading its selected annotation. If the inspector
        // is hidden, nothing is selected or no helper exists, refresh() runs and the current views
        // are not reset.
        if (!super.isInspectorVisible()
                || controller == null
                || controller.getCurrentlySelectedAnnotation() == null
                || inspectorHelper == null) {
            refresh();
            return;
        }

        // The reset comes before asking the helper, so an empty result still leaves a cleared
        // inspector when refresh() follows.
        getInspector().reset();
        List<PropertyInspectorView> views =
                inspectorHelper.b(controller.getCurrentlySelectedAnnotation());

        if (views.isEmpty()) {
            refresh();
            return;
        }

        getInspector().setInspectorViews(views, false);
        getInspector().setTitle(kk.a(controller.getCurrentlySelectedAnnotation().getType()));
    }

    @Override
    public final void bindAnnotationEditingController(AnnotationEditingController controller) {
        // Unbinding first detaches any earlier controller and its listener, so rebinding never
        // leaves two listeners registered; restoreState runs last, after the views for the current
        // selection are built.
        unbindAnnotationEditingController();
        this.controller = controller;
        inspectorHelper = new x0(controller);
        controller.bindAnnotationInspectorController(this);
        controller.getAnnotationManager().addOnAnnotationEditingModeChangeListener(listener);
        updateInspector();
        restoreState();
    }

    @Override
    public final void unbindAnnotationEditingController() {
        if (this.controller != null) {
            this.controller.getAnnotationManager().removeOnAnnotationEditingModeChangeListener(listener);
            this.controller.unbindAnnotationInspectorController();
            this.controller = null;
        }
        refresh();
    }

    @Override
    public final boolean isAnnotationEditingControllerBound() {
        return controller != null;
    }

    @Override
    public final void onPreparePropertyInspector(PropertyInspector propertyInspector) {
        super.onPreparePropertyInspector(propertyInspector);
        updateInspector();
    }

    @Override
    public final boolean hasAnnotationEditingInspector() {
        // Short-circuit order keeps c from being called without a helper or with a null
        // annotation.
        return inspectorHelper != null
                && controller != null
                && controller.getCurrentlySelectedAnnotation() != null
                && inspectorHelper.c(controller.getCurrentlySelectedAnnotation());
    }
}
