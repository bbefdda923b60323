/*
 * Form-field subtype built from an index and a native form field. It only narrows the element type
 * of RemoteActionCompatParcelizer's list, returning the parent's list unchanged.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

public final class getLocation extends usesPadding {
    getLocation(int i, NativeFormField nativeFormField) {
        super(i, nativeFormField);
    }

    @Override
    public final List<? extends getOriginalMessage> RemoteActionCompatParcelizer() {
        return (List<? extends getOriginalMessage>) super.RemoteActionCompatParcelizer();
    }
}
