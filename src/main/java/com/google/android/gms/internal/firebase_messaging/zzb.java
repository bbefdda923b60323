package com.google.android.gms.internal.firebase_messaging;

import java.io.IOException;

import o.EncryptedSharedPreferences$PrefValueEncryptionScheme;
import o.FoldingFeatureObserver$registerLayoutStateChangeCallback$1$invokeSuspend$$inlined$mapNotNull$1$2$1;
import o.MasterKey$KeyScheme;
import o.requestParentDisallowInterceptTouchEvent;

final class zzb implements EncryptedSharedPreferences$PrefValueEncryptionScheme {
    static final zzb zza = new zzb();
    private static final FoldingFeatureObserver$registerLayoutStateChangeCallback$1$invokeSuspend$$inlined$mapNotNull$1$2$1 zzb;

    /**
     * value must be a requestParentDisallowInterceptTouchEvent; its read() result is added under
     * the messagingClientEvent field.
     */
    @Override
    public final void encode(Object value, Object context) throws IOException {
        ((MasterKey$KeyScheme) context).add(zzb, ((requestParentDisallowInterceptTouchEvent) value).read());
    }

    private zzb() {
    }

    static {
        // Runs after zza is constructed, but class initialization completes before any encode call
        // can read zzb.
        FoldingFeatureObserver$registerLayoutStateChangeCallback$1$invokeSuspend$$inlined$mapNotNull$1$2$1.read builder = FoldingFeatureObserver$registerLayoutStateChangeCallback$1$invokeSuspend$$inlined$mapNotNull$1$2$1.AudioAttributesCompatParcelizer("messagingClientEvent");
        zzv propertyBuilder = new zzv();
        // This descriptor has one property built with 1, unlike zzc's, which has none.
        propertyBuilder.zza(1);
        zzb = builder.AudioAttributesCompatParcelizer(propertyBuilder.zzb()).read();
    }
}
