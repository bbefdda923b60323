// Stand-in for the PDF SDK's com.pspdfkit.annotations.AnnotationProvider (the SDK is served by no registry):
// a document's annotations kept in memory, per page, in the order they were added.
package com.pspdfkit.annotations;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

public class AnnotationProvider {
    private final List<Annotation> annotations = new ArrayList<>();
    private boolean unsavedChanges;
    private int lastObjectNumber;

    public void addAnnotationToPage(Annotation annotation) {
        annotations.add(annotation);
        annotation.nativeAnnotation.attached = true;
        annotation.nativeAnnotation.objectNumber = ++lastObjectNumber;
        unsavedChanges = true;
    }

    public void removeAnnotationFromPage(Annotation annotation) {
        if (annotations.remove(annotation)) {
            annotation.nativeAnnotation.attached = false;
            unsavedChanges = true;
        }
    }

    /** Whether annotations were added or removed since the document was opened or saved. */
    public boolean hasUnsavedChanges() {
        return unsavedChanges;
    }

    /** Stand-in plumbing: what saveIfModified calls. */
    public void markSaved() {
        unsavedChanges = false;
    }

    public List<Annotation> getAnnotations(int pageIndex) {
        List<Annotation> result = new ArrayList<>();
        for (Annotation annotation : annotations) {
            if (annotation.getPageIndex() == pageIndex) {
                result.add(annotation);
            }
        }
        return result;
    }

    /** The annotations with the given object numbers (each annotation added to a page gets the next number). */
    public List<Annotation> getAnnotations(Collection<Integer> objectNumbers) {
        List<Annotation> result = new ArrayList<>();
        for (Annotation annotation : annotations) {
            if (objectNumbers.contains(annotation.nativeAnnotation.objectNumber)) {
                result.add(annotation);
            }
        }
        return result;
    }

    public List<Annotation> getAllAnnotationsOfType(EnumSet<AnnotationType> types) {
        List<Annotation> result = new ArrayList<>();
        for (Annotation annotation : annotations) {
            if (types.contains(annotation.getType())) {
                result.add(annotation);
            }
        }
        return result;
    }
}
