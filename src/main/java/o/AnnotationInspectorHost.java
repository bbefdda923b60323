/*
 * Declares what an annotation inspector host offers its controller. This covers which picker and
 * audio buttons to show, binding an inspector controller, editing, saving or deleting the selected
 * annotation, audio recording and playback, and access to the configuration and annotation
 * manager.
 */
package o;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.ui.special_mode.controller.AnnotationInspectorController;
import com.pspdfkit.ui.special_mode.controller.base.FragmentSpecialModeController;

public interface AnnotationInspectorHost extends FragmentSpecialModeController {
    boolean shouldDisplayPicker();

    boolean shouldDisplayPlayAudioButton();

    boolean shouldDisplayRecordAudioButton();

    void showEditedAnnotationPositionOnThePage(int i);

    /**
     * Binding counterpart of unbindAnnotationInspectorController below.
     */
    void bindAnnotationInspectorController(AnnotationInspectorController annotationInspectorController);

    void unbindAnnotationInspectorController();

    void recordAnnotationZIndexEdit(Annotation annotation, int i, int i2);

    void showAnnotationEditor(Annotation annotation);

    void toggleAnnotationInspector();

    void enterAudioRecordingMode();

    void enterAudioPlaybackMode();

    void startRecording();

    void stopRecording();

    void deleteCurrentlySelectedAnnotation();

    void saveCurrentlySelectedAnnotation();

    PdfConfiguration getConfiguration();

    Annotation getCurrentlySelectedAnnotation();

    AnnotationManager getAnnotationManager();
}
