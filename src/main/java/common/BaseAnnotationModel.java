package common;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.q1;

/** An annotation over its property store that plays a named media asset (the name may be null). */
public abstract class BaseAnnotationModel extends Annotation {
    public final String assetName;

    protected BaseAnnotationModel(q1 properties, boolean attached, String assetName) {
        super(properties, attached);
        this.assetName = assetName;
    }
}
