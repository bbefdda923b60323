package o;

import android.content.Context;

import com.pspdfkit.internal.kk;
import com.pspdfkit.internal.x0;
import com.pspdfkit.ui.inspector.PropertyInspector;
import com.prirero.vibaa17.R;

import java.util.List;

public final class AnnotationEditingInspector
        extends PropertyInspectorControllerBase implements AnnotationInspectorBinding {

    private EditingController controller;
    private x0 inspectorHelper;
    private final AnnotationEditingModes.ChangeListener
            listener =
                    new AnnotationEditingModes.ChangeListener() {
                        @Override
                        public final void onEnterAnnotationEditingMode(
                                EditingController pspdfAnnotationEditingController) {
                        }

                        @Override
                        public final void onChangeAnnotationEditingMode(
                                EditingController pspdfAnnotationEditingController) {
                            updateInspector();
                        }

                        @Override
                        public final void onExitAnnotationEditingMode(
                                EditingController pspdfAnnotationEditingController) {
                            hideInspector();
                        }
                    };

    public AnnotationEditingInspector(Context context, InspectorHost parent) {
        super(context, parent);
        getPropertyInspector().setId(R.id.pspdf__annotation_editing_inspector);
        getPropertyInspector().setCancelOnTouchOutside(true);
    }

    private void updateInspector() {
        if (!super.isInspectorVisible()
                || controller == null
                || controller.getCurrentlySelectedAnnotation() == null
                || inspectorHelper == null) {
            hideInspector();
            return;
        }

        getPropertyInspector().IconCompatParcelizer();
        List<InspectorView> views =
                inspectorHelper.b(controller.getCurrentlySelectedAnnotation());

        if (views.isEmpty()) {
            hideInspector();
            return;
        }

        getPropertyInspector().setInspectorViews(views, false);
        getPropertyInspector().setTitle(kk.a(controller.getCurrentlySelectedAnnotation().getType()));
    }

    @Override
    public final void bind(EditingController controller) {
        unbind();
        this.controller = controller;
        inspectorHelper = new x0(controller);
        controller.bindAnnotationInspectorController(this);
        controller.getAnnotationManager().addOnAnnotationEditingModeChangeListener(listener);
        updateInspector();
        refreshInspector();
    }

    @Override
    public final void unbind() {
        if (this.controller != null) {
            this.controller.getAnnotationManager().removeOnAnnotationEditingModeChangeListener(listener);
            this.controller.unbindAnnotationInspectorController();
            this.controller = null;
        }
        hideInspector();
    }

    @Override
    public final boolean isBound() {
        return controller != null;
    }

    @Override
    public final void onPreparePropertyInspector(PropertyInspector propertyInspector) {
        super.onPreparePropertyInspector(propertyInspector);
        updateInspector();
    }

    @Override
    public final boolean hasInspectorContent() {
        return inspectorHelper != null
                && controller != null
                && controller.getCurrentlySelectedAnnotation() != null
                && inspectorHelper.c(controller.getCurrentlySelectedAnnotation());
    }
}
