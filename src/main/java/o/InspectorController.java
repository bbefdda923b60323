/*
 * Base class that owns one PropertyInspector and shows, hides and persists it through a
 * coordinator, which it registers with as a lifecycle listener. saveState writes the visibility
 * flag, plus the inspector's view state while it is shown, into a nested Bundle. That Bundle is
 * keyed by a prefix plus the concrete subclass name, so several subclasses can share one outState.
 * loadState reads the Bundle back and calls restoreState. restoreState reopens the inspector
 * without animation only when canRestoreState returns true. Otherwise the saved state stays
 * pending until restoreState succeeds or the inspector is removed.
 */
package o;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.v;
import com.pspdfkit.ui.inspector.PropertyInspector;
import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayoutController;

public abstract class InspectorController implements PropertyInspectorCoordinatorLayoutController.PropertyInspectorLifecycleListener {
    private final Context context;
    private final PropertyInspectorCoordinatorLayoutController coordinator;
    private final PropertyInspector inspector;
    private boolean restoring;
    private Bundle savedState;

    public InspectorController(Context context, PropertyInspectorCoordinatorLayoutController coordinator) {
        ik.a(context, "context");
        ik.a(coordinator, "coordinatorController");
        this.context = context;
        this.inspector = new PropertyInspector(context);
        this.coordinator = coordinator;
        coordinator.addPropertyInspectorLifecycleListener(this);
        // State is kept only through saveState and restoreState, so the view's own automatic state
        // saving is switched off.
        this.inspector.setSaveEnabled(false);
        this.inspector.setSaveFromParentEnabled(false);
    }

    /**
     * The default of false makes restoreState return false and keep the pending state; a subclass
     * overrides this once it can rebuild the inspector.
     */
    protected boolean canRestoreState() {
        return false;
    }

    public final void loadState(Bundle savedInstanceState) {
        // A missing key gives a null savedState, and restoreState then returns false. The key must
        // match the one built in saveState, which uses the same subclass name.
        this.savedState = (Bundle)savedInstanceState.getParcelable(v.a("PSPDFKit.PropertyInspector.SavedState").append(this.getClass().getName()).toString());
        this.restoreState();
    }

    @Override
    public void onDisplayPropertyInspector(PropertyInspector propertyInspector) {
    }

    @Override
    public void onPreparePropertyInspector(PropertyInspector propertyInspector) {
    }

    @Override
    public void onRemovePropertyInspector(PropertyInspector propertyInspector) {
        // Clearing pending state on removal stops a later restoreState from reopening an inspector
        // that has already gone.
        this.savedState = null;
    }

    public final void saveState(Bundle outState) {
        Bundle state = new Bundle();
        state.putBoolean("PSPDFKit.PropertyInspector.IsVisible", this.coordinator.isInspectorVisible(this.inspector));
        // View state is stored only while the inspector is shown; restoreState reads it only when
        // the saved visibility flag is true.
        if(this.coordinator.isInspectorVisible(this.inspector)) {
            state.putParcelable("PSPDFKit.PropertyInspector.PropertyInspectorViewState", this.inspector.onSaveInstanceState());
        }
        outState.putParcelable(v.a("PSPDFKit.PropertyInspector.SavedState").append(this.getClass().getName()).toString(), state);
    }

    /**
     * Only hides the inspector, and only when it is currently visible; it never shows it.
     */
    public final void animate(boolean animated) {
        if(this.coordinator.isInspectorVisible(this.inspector)) {
            this.coordinator.hideInspector(animated);
        }
    }

    public final Context getContext() {
        return this.context;
    }

    public final PropertyInspectorCoordinatorLayoutController getCoordinator() {
        return this.coordinator;
    }

    public final PropertyInspector getInspector() {
        return this.inspector;
    }

    public final boolean isRestoring() {
        return this.restoring;
    }

    public final boolean isVisible() {
        return this.coordinator.isInspectorVisible(this.inspector);
    }

    public final boolean restoreState() {
        Bundle state = this.savedState;
        if(state != null && this.canRestoreState()) {
            boolean visible = this.savedState.getBoolean("PSPDFKit.PropertyInspector.IsVisible", false);
            if(visible) {
                // restoring is true while the inspector is shown and its view state reapplied, so
                // code reached during that time can tell a restore from a user action through
                // isRestoring.
                this.restoring = true;
                if(!this.coordinator.isInspectorVisible(this.inspector)) {
                    this.coordinator.showInspector(this.inspector, false);
                }
                Parcelable parcelable = this.savedState.getParcelable("PSPDFKit.PropertyInspector.PropertyInspectorViewState");
                if(parcelable != null) {
                    this.inspector.onRestoreInstanceState(parcelable);
                }
                this.restoring = false;
            }
            // State is consumed whether or not it was visible, so a second call without a new
            // loadState returns false.
            this.savedState = null;
            return visible;
        }
        return false;
    }

    /**
     * Hides a visible inspector, always with animation; an inspector that is already hidden is
     * left alone.
     */
    public final void refresh() {
        if(this.coordinator.isInspectorVisible(this.inspector)) {
            this.coordinator.hideInspector(true);
        }
    }

    /**
     * The show is skipped while the inspector is visible, so repeated calls reach the coordinator
     * only once until it is hidden again.
     */
    public final void show(boolean animated) {
        if(!this.coordinator.isInspectorVisible(this.inspector)) {
            this.coordinator.showInspector(this.inspector, animated);
        }
    }
}
