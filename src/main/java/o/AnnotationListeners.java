/*
 * Declares how annotation-related callbacks are registered: four add/remove pairs, one each for
 * annotation updates, creation-mode settings changes, creation-mode transitions and editing-mode
 * transitions, plus the nested callback interfaces those pairs accept. Two more nested interfaces,
 * for selection and deselection, are declared here with no add or remove methods for them in this
 * interface. Each callback receives the controller for the mode involved, or the annotation
 * itself.
 */
package o;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController;

public interface AnnotationListeners {
    
    public void addOnAnnotationUpdatedListener(AnnotationManager.AnnotationUpdateListener listener);
    
    public void removeOnAnnotationUpdatedListener(AnnotationManager.AnnotationUpdateListener listener);
    
    public void addOnAnnotationCreationModeSettingsChangeListener(OnAnnotationCreationModeSettingsChangeListener listener);
    
    public void removeOnAnnotationCreationModeSettingsChangeListener(OnAnnotationCreationModeSettingsChangeListener listener);
    
    public void addOnAnnotationCreationModeChangeListener(OnAnnotationCreationModeChangeListener listener);
    
    public void removeOnAnnotationCreationModeChangeListener(OnAnnotationCreationModeChangeListener listener);
    
    public void addOnAnnotationEditingModeChangeListener(OnAnnotationEditingModeChangeListener listener);
    
    public void removeOnAnnotationEditingModeChangeListener(OnAnnotationEditingModeChangeListener listener);
    
    /**
     * Three callbacks per mode cover entering it, leaving it and switching within it, and each is
     * handed the same controller type, AnnotationCreationController here and
     * AnnotationEditingController in the editing variant.
     */
    public interface OnAnnotationCreationModeChangeListener {
    
    
        void onEnterAnnotationCreationMode(AnnotationCreationController annotationCreationController);
    
    
        void onExitAnnotationCreationMode(AnnotationCreationController annotationCreationController);
    
    
        void onChangeAnnotationCreationMode(AnnotationCreationController annotationCreationController);
    }
    
    public interface OnAnnotationCreationModeSettingsChangeListener {
    
    
        
        void onAnnotationCreationModeSettingsChange(AnnotationCreationController annotationCreationController);
    }
    
    public interface OnAnnotationEditingModeChangeListener {
    
    
        void onEnterAnnotationEditingMode(AnnotationEditingController annotationEditingController);
    
    
        void onExitAnnotationEditingMode(AnnotationEditingController annotationEditingController);
    
    
        void onChangeAnnotationEditingMode(AnnotationEditingController annotationEditingController);
    }
    
    public interface OnAnnotationSelectionListener {
    
    
        void onAnnotationSelected(Annotation annotation, boolean contextualMenuShown);
    
    
        
        /**
         * Unlike the other callbacks this one returns a boolean, and it receives the selection
         * controller plus a flag telling whether the annotation was reached by a tap.
         */
        boolean onPrepareAnnotationSelection(AnnotationSelectionController controller, Annotation annotation, boolean annotationWasTapped);
    }
    
    public interface OnAnnotationDeselectedListener {
    
    
        void onAnnotationDeselected(Annotation annotation, boolean contextualMenuVisible);
    }
}
