package o;

import com.google.android.gms.internal.mlkit_common.zzlw;

public final class CommonInitializer {
    public CommonInitializer() {
        // Construction alone passes "common" to zzlw.zzb; nothing is stored.
        zzlw.zzb("common");
    }
}
