/*
 * Builder type whose constructors both pass DirectExecutor.DEFAULT_INSTANCE to zzdw. The byte
 * parameter only gives the package-visible constructor a signature distinct from the private one.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class DirectExecutorBuilder extends zzdw implements zzfm {
    private DirectExecutorBuilder() {
        super(DirectExecutor.DEFAULT_INSTANCE);
    }

    DirectExecutorBuilder(byte b) {
        super(DirectExecutor.DEFAULT_INSTANCE);
    }
}
