package o;

import com.google.android.gms.internal.mlkit_common.zzss;

public final class CommonInitializer {
    public CommonInitializer() {
        // Construction alone passes "common" to zzss.zzb; nothing is stored.
        zzss.zzb("common");
    }
}
