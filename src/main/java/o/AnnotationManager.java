/*
 * Contract for reading, adding, removing and reordering annotations, with a blocking method and an
 * RxJava counterpart for most operations. Async variants return Completable for writes, Single or
 * Maybe for single values, and Observable for lists and streams. Listeners registered through the
 * add and remove methods receive creation, removal, update and z-order callbacks. A constant field
 * makes the annotation type enum load together with the interface.
 */
package o;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.AnnotationZIndexMove;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

public interface AnnotationManager {
    void addAnnotationToPage(Annotation annotation);

    Completable addAnnotationToPageAsync(Annotation annotation);

    void addOnAnnotationUpdatedListener(AnnotationUpdateListener annotationUpdateListener);

    List<Annotation> getAllAnnotationsOfType(EnumSet<AnnotationType> enumSet);

    Observable<Annotation> getAllAnnotationsOfTypeAsync(EnumSet<AnnotationType> enumSet);

    Observable<Annotation> getAllAnnotationsOfTypeAsync(EnumSet<AnnotationType> enumSet, int i, int i2);

    Maybe<Annotation> getAnnotationAsync(int i, int i2);

    List<Annotation> getAnnotations(int i);

    List<Annotation> getAnnotations(Collection<Integer> collection);

    Observable<List<Annotation>> getAnnotationsAsync(int i);

    Observable<List<Annotation>> getAnnotationsAsync(Collection<Integer> collection);

    int getZIndex(Annotation annotation);

    Single<Integer> getZIndexAsync(Annotation annotation);

    boolean hasUnsavedChanges();

    Completable moveAnnotationAsync(Annotation annotation, int i);

    Completable moveAnnotationAsync(Annotation annotation, AnnotationZIndexMove annotationZIndexMove);

    void removeAnnotationFromPage(Annotation annotation);

    Completable removeAnnotationFromPageAsync(Annotation annotation);

    void removeOnAnnotationUpdatedListener(AnnotationUpdateListener annotationUpdateListener);

    public interface AnnotationUpdateListener {
        void onAnnotationCreated(Annotation annotation);

        void onAnnotationRemoved(Annotation annotation);

        void onAnnotationUpdated(Annotation annotation);

        void onAnnotationZOrderChanged(int i, List<Annotation> list, List<Annotation> list2);
    }

    // Initialised when the interface loads, which also loads the annotation type enum.
    boolean ANNOTATION_TYPES_LOADED = loadAnnotationTypes();

    /**
     * The EnumSet is discarded; building it from the enum class is what initialises
     * AnnotationType, and the constant true only gives the field a value.
     */
    static boolean loadAnnotationTypes() {
        EnumSet.allOf(AnnotationType.class);
        return true;
    }
}
