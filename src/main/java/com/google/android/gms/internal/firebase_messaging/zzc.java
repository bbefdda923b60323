package com.google.android.gms.internal.firebase_messaging;

import java.io.IOException;

import o.EncryptedSharedPreferences$PrefValueEncryptionScheme;
import o.FoldingFeatureObserver$registerLayoutStateChangeCallback$1$invokeSuspend$$inlined$mapNotNull$1$2$1;
import o.MasterKey$KeyScheme;

final class zzc implements EncryptedSharedPreferences$PrefValueEncryptionScheme {
    static final zzc zza = new zzc();
    /**
     * A bare named descriptor with no property, unlike the one in zzb.
     */
    private static final FoldingFeatureObserver$registerLayoutStateChangeCallback$1$invokeSuspend$$inlined$mapNotNull$1$2$1 zzb = FoldingFeatureObserver$registerLayoutStateChangeCallback$1$invokeSuspend$$inlined$mapNotNull$1$2$1.read("messagingClientEventExtension");

    /**
     * value must be a zze or the cast throws ClassCastException. Its zzc() result is added under
     * messagingClientEventExtension.
     */
    @Override
    public final void encode(Object value, Object context) throws IOException {
        ((MasterKey$KeyScheme) context).add(zzb, ((zze) value).zzc());
    }

    private zzc() {
    }
}
