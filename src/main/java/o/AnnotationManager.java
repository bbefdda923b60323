package o;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.AnnotationZIndexMove;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

/**
 * Annotation access. Most operations come in a blocking form and an async form that returns a task
 * or an Observable.
 */
public interface AnnotationManager {
    void addAnnotationToPage(BaseAnnotation annotation);

    CompletableTask addAnnotationToPageAsync(BaseAnnotation annotation);

    void addOnAnnotationUpdatedListener(AnnotationUpdateListener annotationUpdateListener);

    List<BaseAnnotation> getAllAnnotationsOfType(EnumSet<AnnotationType> enumSet);

    Observable<BaseAnnotation> getAllAnnotationsOfTypeAsync(EnumSet<AnnotationType> enumSet);

    Observable<BaseAnnotation> getAllAnnotationsOfTypeAsync(EnumSet<AnnotationType> enumSet, int i, int i2);

    MaybeTask<BaseAnnotation> getAnnotationAsync(int i, int i2);

    List<BaseAnnotation> getAnnotations(int i);

    List<BaseAnnotation> getAnnotations(Collection<Integer> collection);

    Observable<List<BaseAnnotation>> getAnnotationsAsync(int i);

    Observable<List<BaseAnnotation>> getAnnotationsAsync(Collection<Integer> collection);

    int getZIndex(BaseAnnotation annotation);

    SingleTask<Integer> getZIndexAsync(BaseAnnotation annotation);

    boolean hasUnsavedChanges();

    CompletableTask moveAnnotationAsync(BaseAnnotation annotation, int i);

    CompletableTask moveAnnotationAsync(BaseAnnotation annotation, AnnotationZIndexMove annotationZIndexMove);

    void removeAnnotationFromPage(BaseAnnotation annotation);

    CompletableTask removeAnnotationFromPageAsync(BaseAnnotation annotation);

    void removeOnAnnotationUpdatedListener(AnnotationUpdateListener annotationUpdateListener);

    /**
     * Callbacks for annotation creation, removal, updates and z-order changes. Register and
     * unregister them with addOnAnnotationUpdatedListener and removeOnAnnotationUpdatedListener.
     */
    public interface AnnotationUpdateListener {
        void onAnnotationCreated(BaseAnnotation annotation);

        void onAnnotationRemoved(BaseAnnotation annotation);

        void onAnnotationUpdated(BaseAnnotation annotation);

        void onAnnotationZOrderChanged(int i, List<BaseAnnotation> list, List<BaseAnnotation> list2);
    }

    // Initialised when the interface loads, which also loads the annotation type enum.
    boolean ANNOTATION_TYPES_LOADED = loadAnnotationTypes();

    /**
     * EnumSet.allOf forces AnnotationType to initialise. The set is discarded, and the result is
     * always true.
     */
    static boolean loadAnnotationTypes() {
        EnumSet.allOf(AnnotationType.class);
        return true;
    }
}
