package o;

/**
 * Registration points for annotation update and mode listeners. Each add method has a matching
 * remove method for the same listener type.
 */
public interface AnnotationListeners {
    
    public void addOnAnnotationUpdatedListener(AnnotationUpdates.OnAnnotationUpdatedListener listener);
    
    public void removeOnAnnotationUpdatedListener(AnnotationUpdates.OnAnnotationUpdatedListener listener);
    
    public void addOnAnnotationCreationModeSettingsChangeListener(OnAnnotationCreationModeSettingsChangeListener listener);
    
    public void removeOnAnnotationCreationModeSettingsChangeListener(OnAnnotationCreationModeSettingsChangeListener listener);
    
    public void addOnAnnotationCreationModeChangeListener(OnAnnotationCreationModeChangeListener listener);
    
    public void removeOnAnnotationCreationModeChangeListener(OnAnnotationCreationModeChangeListener listener);
    
    public void addOnAnnotationEditingModeChangeListener(OnAnnotationEditingModeChangeListener listener);
    
    public void removeOnAnnotationEditingModeChangeListener(OnAnnotationEditingModeChangeListener listener);
    
    /**
     * Receives the creation-mode controller when creation mode is entered, left or changed.
     */
    public interface OnAnnotationCreationModeChangeListener {
    
    
        void onEnterAnnotationCreationMode(CreationModeController annotationCreationController);
    
    
        void onExitAnnotationCreationMode(CreationModeController annotationCreationController);
    
    
        void onChangeAnnotationCreationMode(CreationModeController annotationCreationController);
    }
    
    public interface OnAnnotationCreationModeSettingsChangeListener {
    
    
        
        void onAnnotationCreationModeSettingsChange(CreationModeController annotationCreationController);
    }
    
    /**
     * Same three callbacks as for creation mode, but for editing mode and its controller.
     */
    public interface OnAnnotationEditingModeChangeListener {
    
    
        void onEnterAnnotationEditingMode(EditingModeController annotationEditingController);
    
    
        void onExitAnnotationEditingMode(EditingModeController annotationEditingController);
    
    
        void onChangeAnnotationEditingMode(EditingModeController annotationEditingController);
    }
    
    /**
     * onAnnotationSelected also reports whether the contextual menu was shown. The deselection
     * callback below reports whether it is visible.
     */
    public interface OnAnnotationSelectionListener {
    
    
        void onAnnotationSelected(AnnotationItem annotation, boolean contextualMenuShown);
    
    
        
        boolean onPrepareAnnotationSelection(SelectionController controller, AnnotationItem annotation, boolean annotationWasTapped);
    }
    
    public interface OnAnnotationDeselectedListener {
    
    
        void onAnnotationDeselected(AnnotationItem annotation, boolean contextualMenuVisible);
    }
}
