/*
 * A zzdw subclass bound to the default instance of SidecarAdapter$translate$checkedFeature$3. Both
 * constructors pass that same instance, and the byte argument only sets the two signatures apart.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class SafeWindowLayoutComponentProvider$isWindowLayoutProviderValid$1 extends zzdw implements zzfm {
    private SafeWindowLayoutComponentProvider$isWindowLayoutProviderValid$1() {
        super(SidecarAdapter$translate$checkedFeature$3.DEFAULT_INSTANCE);
    }

    SafeWindowLayoutComponentProvider$isWindowLayoutProviderValid$1(byte b) {
        super(SidecarAdapter$translate$checkedFeature$3.DEFAULT_INSTANCE);
    }
}
