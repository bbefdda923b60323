package com.google.android.gms.internal.firebase_messaging;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import o.EncryptedSharedPreferences$PrefKeyEncryptionScheme;
import o.EncryptedSharedPreferences$PrefValueEncryptionScheme;

/**
 * Holds value encoders, key encoders and the fallback used by every zza call.
 */
public final class zzae {
    private final Map<Class<?>, EncryptedSharedPreferences$PrefValueEncryptionScheme<?>> zza;
    private final Map<Class<?>, EncryptedSharedPreferences$PrefKeyEncryptionScheme<?>> zzb;
    private final EncryptedSharedPreferences$PrefValueEncryptionScheme<Object> zzc;

    /**
     * A new zzab is built for each call, so one encoding carries nothing into the next through
     * this object.
     */
    public final void zza(Object value, OutputStream outputStream) throws IOException {
        new zzab(outputStream, this.zza, this.zzb, this.zzc).zzf(value);
    }

    /**
     * The maps are stored as passed; zzad.zza hands over copies.
     */
    zzae(Map<Class<?>, EncryptedSharedPreferences$PrefValueEncryptionScheme<?>> valueEncoders, Map<Class<?>, EncryptedSharedPreferences$PrefKeyEncryptionScheme<?>> keyEncoders, EncryptedSharedPreferences$PrefValueEncryptionScheme<Object> fallbackEncoder) {
        this.zza = valueEncoders;
        this.zzb = keyEncoders;
        this.zzc = fallbackEncoder;
    }
}
