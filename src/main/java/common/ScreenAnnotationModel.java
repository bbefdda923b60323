/*
 * Annotation model reporting the SCREEN type; construction passes its three arguments unchanged to
 * the base model.
 */
package common;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

public class ScreenAnnotationModel extends BaseAnnotationModel {
    public ScreenAnnotationModel(q1 internalAnnotation, boolean isReadOnly, String name) {
        super(internalAnnotation, isReadOnly, name);
    }

    @Override
    public final AnnotationType getType() {
        return AnnotationType.SCREEN;
    }
}
