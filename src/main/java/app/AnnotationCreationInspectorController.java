/*
 * Keeps a property inspector in step with the active annotation tool of a bound creation
 * controller. Binding stores the controller, builds a t0 presenter from it, registers this object
 * with the controller and adds a creation-mode listener. Unbinding undoes those steps and clears
 * both fields. After a mode change, an inspector prepare or a bind, updateInspectorContent asks
 * the presenter for views for the active tool and variant. It then either shows those views with a
 * title or falls back to refresh.
 */
package app;

import android.content.Context;

import com.pspdfkit.internal.kk;
import com.pspdfkit.internal.s0;
import com.pspdfkit.internal.t0;
import com.pspdfkit.ui.inspector.PropertyInspector;
import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayoutController;
import com.pspdfkit.ui.inspector.PropertyInspectorView;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;
import com.prirero.vibaa17.R;

import java.util.List;

import o.AnnotationInspectorBase;

public final class AnnotationCreationInspectorController extends AnnotationInspectorBase implements com.pspdfkit.ui.inspector.annotation.AnnotationCreationInspectorController {
    /**
     * Leaving creation mode only calls refresh, and entering it does nothing here; content is
     * rebuilt on mode change, on prepare and on bind.
     */
    private final AnnotationManager.OnAnnotationCreationModeChangeListener creationModeListener = new AnnotationManager.OnAnnotationCreationModeChangeListener() {
        @Override
        public final void onChangeAnnotationCreationMode(AnnotationCreationController controller) {
            AnnotationCreationInspectorController.this.updateInspectorContent();
        }

        @Override
        public final void onExitAnnotationCreationMode(AnnotationCreationController controller) {
            AnnotationCreationInspectorController.this.refresh();
        }

        @Override
        public final void onEnterAnnotationCreationMode(AnnotationCreationController controller) {
        }
    };
    /**
     * Set together with toolProvider in bind and cleared in unbind.
     */
    private t0 presenter;
    /**
     * Built once in the constructor and added to the inspector's list each time views are shown.
     */
    private final PropertyInspector.ItemDecoration propertyInspector;
    private AnnotationCreationController toolProvider;

    public AnnotationCreationInspectorController(Context context, PropertyInspectorCoordinatorLayoutController coordinator) {
        super(context, coordinator);
        getInspector().setId(R.id.pspdf__annotation_creation_inspector);
        this.propertyInspector = new s0(context, null);
    }

    /**
     * Views are shown only when the inspector is visible and a controller, active tool, variant
     * and presenter all exist. Any missing piece, or an empty list from the presenter, ends in
     * refresh() instead.
     */
    private void updateInspectorContent() {
        if (isVisible()) {
            AnnotationCreationController controller = this.toolProvider;
            if (!(controller == null || controller.getActiveAnnotationTool() == null || this.toolProvider.getActiveAnnotationToolVariant() == null || this.presenter == null)) {
                List<PropertyInspectorView> views = this.presenter.a(this.toolProvider.getActiveAnnotationTool(), this.toolProvider.getActiveAnnotationToolVariant());
                if (views.isEmpty()) {
                    refresh();
                    return;
                }
                getInspector().addItemDecoration(this.propertyInspector);
                getInspector().setInspectorViews(views, true);
                PropertyInspector inspector = getInspector();
                AnnotationTool activeAnnotationTool = this.toolProvider.getActiveAnnotationTool();
                List<Integer> toolTitles = kk.a_3;
                // The eraser and both instant comment tools get fixed string resources as titles;
                // every other tool's title comes from kk.a applied to the tool's annotation type.
                inspector.setTitle(activeAnnotationTool == AnnotationTool.ERASER ? 2132017455
                        : activeAnnotationTool != AnnotationTool.INSTANT_COMMENT_MARKER
                        && activeAnnotationTool != AnnotationTool.INSTANT_HIGHLIGHT_COMMENT
                        ? kk.a(activeAnnotationTool.toAnnotationType()) : 2132017460);
                return;
            }
        }
        refresh();
    }

    @Override
    public final void bindAnnotationCreationController(AnnotationCreationController controller) {
        // Detaches any earlier controller first, so rebinding does not leave the old controller's
        // listener registered.
        unbindAnnotationCreationController();
        this.toolProvider = controller;
        this.presenter = new t0(controller);
        controller.bindAnnotationInspectorController(this);
        controller.getAnnotationManager().addOnAnnotationCreationModeChangeListener(this.creationModeListener);
        // Content is filled right away rather than waiting for the next mode change.
        updateInspectorContent();
        restoreState();
    }

    @Override
    public final boolean hasAnnotationCreationInspector() {
        // True only when a presenter and an active tool exist and the presenter's b accepts that
        // tool together with its variant.
        if (this.presenter != null) {
            AnnotationCreationController controller = this.toolProvider;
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
        // The base class prepares the inspector first, and then content for the current tool is
        // filled in.
        super.onPreparePropertyInspector(inspector);
        updateInspectorContent();
    }

    @Override
    public final void unbindAnnotationCreationController() {
        // With nothing bound this still clears the presenter and refreshes, which lets bind call
        // it unconditionally.
        AnnotationCreationController controller = this.toolProvider;
        if (controller != null) {
            // Undoes bind's registrations in the reverse of the order in which they were added.
            controller.getAnnotationManager().removeOnAnnotationCreationModeChangeListener(this.creationModeListener);
            this.toolProvider.unbindAnnotationInspectorController();
            this.toolProvider = null;
        }
        this.presenter = null;
        refresh();
    }
}
