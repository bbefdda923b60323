package o;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

public final class getMask extends paddingReadBehaviour {
    getMask(int i, NativeFormField nativeFormField) {
        super(i, nativeFormField);
    }

    /**
     * Narrows the element type with a cast only. The super list is returned as it is.
     */
    @Override
    public final List<? extends FormatSchema> RemoteActionCompatParcelizer() {
        return (List<? extends FormatSchema>) super.RemoteActionCompatParcelizer();
    }
}
