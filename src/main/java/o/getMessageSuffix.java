/*
 * Callback that acts only while its mayMatchElement's AudioAttributesCompatParcelizer field is
 * set. In that case it passes the element to ce.e, then calls a(true) on the element's
 * AudioAttributesImplApi21Parcelizer field.
 */
package o;

import com.pspdfkit.internal.ce;
import com.pspdfkit.ui.inspector.PropertyInspector;

public final class getMessageSuffix implements PropertyInspector.AudioAttributesCompatParcelizer {
    private mayMatchElement element;

    public getMessageSuffix(mayMatchElement element) {
        this.element = element;
    }

    @Override
    public final void read() {
        mayMatchElement element = this.element;
        // With the field null, the call does nothing at all.
        if (element.AudioAttributesCompatParcelizer != null) {
            ce.e(element);
            element.AudioAttributesImplApi21Parcelizer.a(true);
        }
    }
}
