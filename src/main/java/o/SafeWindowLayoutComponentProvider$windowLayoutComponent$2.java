/*
 * A zzec message type with a shared default instance, which the static block registers for its
 * class. parseFrom reads bytes through zzJ, starting from that default, and casts the result. zzg
 * is a single entry point that picks the job by operation code.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdn;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzen;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class SafeWindowLayoutComponentProvider$windowLayoutComponent$2 extends zzec<SafeWindowLayoutComponentProvider$windowLayoutComponent$2, NetworkType> implements zzfm {
    static final SafeWindowLayoutComponentProvider$windowLayoutComponent$2 DEFAULT_INSTANCE;
    private int version;
    private int flags;
    /**
     * Starts at 2 before any check has run; zzg later stores 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    public zzek elements = zzO();
    private String name = "";
    private zzdb payload = zzdb.zzb;

    static {
        SafeWindowLayoutComponentProvider$windowLayoutComponent$2 windowLayoutComponent = new SafeWindowLayoutComponentProvider$windowLayoutComponent$2();
        DEFAULT_INSTANCE = windowLayoutComponent;
        // Registration has to follow the DEFAULT_INSTANCE assignment so the registered object is
        // the same one that parseFrom and zzg return.
        zzec.zzS(SafeWindowLayoutComponentProvider$windowLayoutComponent$2.class, windowLayoutComponent);
    }

    private SafeWindowLayoutComponentProvider$windowLayoutComponent$2() {
    }

    /**
     * Throws zzen when the bytes cannot be parsed.
     */
    public static SafeWindowLayoutComponentProvider$windowLayoutComponent$2 parseFrom(byte[] data, zzdn registry) throws zzen {
        return (SafeWindowLayoutComponentProvider$windowLayoutComponent$2) zzec.zzJ(DEFAULT_INSTANCE, data, registry);
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Shifts the code down by one. Code 1 returns the stored check byte, 3 the schema, 4 a new
        // message, 5 a new NetworkType and 6 the default. Code 2 and any unlisted code fall
        // through to default.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                // The schema array names WorkManagerInitializer and the VERIFIER from
                // SidecarCompat$DistinctSidecarElementCallback for zzR to use.
                return zzR(DEFAULT_INSTANCE, "", new Object[]{"", "", WorkManagerInitializer.class, "", SidecarCompat$DistinctSidecarElementCallback.VERIFIER, "", ""});
            case 3:
                return new SafeWindowLayoutComponentProvider$windowLayoutComponent$2();
            case 4:
                return new NetworkType((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // A null obj records 0 and a non-null one records 1; this branch always returns
                // null.
                this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
