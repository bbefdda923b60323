package com.google.android.gms.internal.firebase_messaging;

import java.util.HashMap;
import java.util.Map;

import o.EncryptedSharedPreferences$PrefKeyEncryptionScheme;
import o.EncryptedSharedPreferences$PrefValueEncryptionScheme;
import o.setLockMode;

public final class zzad implements setLockMode {
    public static final int zza = 0;
    private static final EncryptedSharedPreferences$PrefValueEncryptionScheme<Object> zzb = zzac.zza;
    /**
     * A class is in at most one of these maps because each registerEncoder overload removes it
     * from the other. The last registration for a class wins.
     */
    private final Map<Class<?>, EncryptedSharedPreferences$PrefValueEncryptionScheme<?>> zzc = new HashMap<>();
    private final Map<Class<?>, EncryptedSharedPreferences$PrefKeyEncryptionScheme<?>> zzd = new HashMap<>();
    /**
     * Always zzac.zza, which throws for any type without an encoder.
     */
    private final EncryptedSharedPreferences$PrefValueEncryptionScheme<Object> zze = zzb;

    @Override
    public final setLockMode registerEncoder(Class cls, EncryptedSharedPreferences$PrefValueEncryptionScheme encoder) {
        this.zzc.put(cls, encoder);
        this.zzd.remove(cls);
        return this;
    }

    /**
     * The maps are copied, so later registrations do not change the returned zzae.
     */
    public final zzae zza() {
        return new zzae(new HashMap(this.zzc), new HashMap(this.zzd), this.zze);
    }

    public final setLockMode registerEncoder(Class cls, EncryptedSharedPreferences$PrefKeyEncryptionScheme encoder) {
        this.zzd.put(cls, encoder);
        this.zzc.remove(cls);
        return this;
    }
}
