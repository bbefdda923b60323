/*
 * Widget annotation that always reports WIDGET as its type. Given a non-null string, it attaches
 * an a0 resource built from itself and that string. Its int property lives in the properties store
 * under key 13: it is converted with k5.d on write and read back with 0 as the default.
 */
package o;

import com.pspdfkit.internal.a0;
import com.pspdfkit.internal.k5;
import com.pspdfkit.internal.q1;

public class WidgetAnnotation extends AnnotationBase {
    public WidgetAnnotation(q1 source, boolean flag, String str) {
        super(source, flag);
        // A null string leaves the annotation resource unset.
        if (str != null) {
            annotationInternal.setAnnotationResource(new a0(this, str));
        }
    }

    @Override
    public final com.pspdfkit.annotations.AnnotationType getType() {
        return com.pspdfkit.annotations.AnnotationType.WIDGET;
    }

    @Override
    public final void setIntProperty(int value) {
        this.properties.a(13, Integer.valueOf(k5.d(value)));
    }

    @Override
    public final int getIntProperty() {
        return this.properties.a(13, 0).intValue();
    }
}
