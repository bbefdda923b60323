package app;

import android.content.Context;

import com.pspdfkit.internal.kk;
import com.pspdfkit.internal.s0;
import com.pspdfkit.internal.t0;
import com.pspdfkit.ui.inspector.PropertyInspector;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.prirero.vibaa17.R;

import java.util.List;

public final class AnnotationCreationInspectorController extends PropertyInspectorControllerBase implements CreationInspectorController {
    /**
     * A mode change refreshes the inspector and leaving creation mode hides it. Entering needs
     * nothing here, because binding and preparing already refresh.
     */
    private final AnnotationModeManager.OnAnnotationCreationModeChangeListener creationModeListener = new AnnotationModeManager.OnAnnotationCreationModeChangeListener() {
        @Override
        public final void onChangeAnnotationCreationMode(CreationModeController controller) {
            AnnotationCreationInspectorController.this.updateInspectorContent();
        }

        @Override
        public final void onExitAnnotationCreationMode(CreationModeController controller) {
            AnnotationCreationInspectorController.this.hidePropertyInspector();
        }

        @Override
        public final void onEnterAnnotationCreationMode(CreationModeController controller) {
        }
    };
    private t0 presenter;
    private final PropertyInspector.write propertyInspector;
    private CreationModeController toolProvider;

    public AnnotationCreationInspectorController(Context context, InspectorCoordinator coordinator) {
        super(context, coordinator);
        getPropertyInspector().setId(R.id.pspdf__annotation_creation_inspector);
        this.propertyInspector = new s0(context, null);
    }

    /**
     * Hides the inspector unless it is visible, a controller, active tool, tool variant and
     * presenter all exist, and the presenter yields at least one view.
     */
    private void updateInspectorContent() {
        if (isPropertyInspectorVisible()) {
            CreationModeController controller = this.toolProvider;
            if (!(controller == null || controller.getActiveAnnotationTool() == null || this.toolProvider.getActiveAnnotationToolVariant() == null || this.presenter == null)) {
                List<InspectorItemView> views = this.presenter.a(this.toolProvider.getActiveAnnotationTool(), this.toolProvider.getActiveAnnotationToolVariant());
                if (views.isEmpty()) {
                    hidePropertyInspector();
                    return;
                }
                getPropertyInspector().RemoteActionCompatParcelizer(this.propertyInspector);
                getPropertyInspector().setInspectorViews(views, true);
                PropertyInspector inspector = getPropertyInspector();
                AnnotationTool activeAnnotationTool = this.toolProvider.getActiveAnnotationTool();
                List<Integer> toolTitles = kk.a_3;
                // The eraser and the two instant comment tools use fixed titles; every other tool
                // looks its title up through kk.a.
                inspector.setTitle(activeAnnotationTool == AnnotationTool.ERASER ? 2132017455
                        : activeAnnotationTool != AnnotationTool.INSTANT_COMMENT_MARKER
                        && activeAnnotationTool != AnnotationTool.INSTANT_HIGHLIGHT_COMMENT
                        ? kk.a(activeAnnotationTool.PlaybackStateCompat) : 2132017460);
                return;
            }
        }
        hidePropertyInspector();
    }

    @Override
    public final void bindAnnotationCreationController(CreationModeController controller) {
        unbindAnnotationCreationController();
        this.toolProvider = controller;
        this.presenter = new t0(controller);
        controller.bindAnnotationInspectorController(this);
        controller.getAnnotationManager().addOnAnnotationCreationModeChangeListener(this.creationModeListener);
        // The listener is added before the first refresh, so no mode change after binding is
        // missed.
        updateInspectorContent();
        refreshPropertyInspector();
    }

    @Override
    public final boolean hasAnnotationCreationInspector() {
        if (this.presenter != null) {
            CreationModeController controller = this.toolProvider;
            if (controller != null && controller.getActiveAnnotationTool() != null && this.presenter.b(this.toolProvider.getActiveAnnotationTool(), this.toolProvider.getActiveAnnotationToolVariant())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isAnnotationCreationControllerBound() {
        return this.toolProvider != null;
    }

    @Override
    public final void onPreparePropertyInspector(PropertyInspector inspector) {
        super.onPreparePropertyInspector(inspector);
        updateInspectorContent();
    }

    @Override
    public final void unbindAnnotationCreationController() {
        CreationModeController controller = this.toolProvider;
        if (controller != null) {
            controller.getAnnotationManager().removeOnAnnotationCreationModeChangeListener(this.creationModeListener);
            this.toolProvider.unbindAnnotationInspectorController();
            this.toolProvider = null;
        }
        this.presenter = null;
        hidePropertyInspector();
    }
}
