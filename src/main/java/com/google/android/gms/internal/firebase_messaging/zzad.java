/*
 * Collects per-class encoders into two maps, one for object encoders and one for value encoders,
 * then freezes them into a zzae that writes values to a stream. Register all encoders before
 * calling zza, since zzae gets copies of the maps.
 */
package com.google.android.gms.internal.firebase_messaging;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.config.EncoderConfig;

public final class zzad implements EncoderConfig {
    public static final int zza = 0;
    private static final ObjectEncoder<Object> zzb = zzac.zza;
    private final Map<Class<?>, ObjectEncoder<?>> zzc = new HashMap<>();
    private final Map<Class<?>, ValueEncoder<?>> zzd = new HashMap<>();
    private final ObjectEncoder<Object> zze = zzb;

    @Override
    public final EncoderConfig registerEncoder(Class cls, ObjectEncoder encoder) {
        // Removing the class from the other map keeps each class in at most one map, so the most
        // recent registration wins.
        this.zzc.put(cls, encoder);
        this.zzd.remove(cls);
        return this;
    }

    public final zzae zza() {
        // Copying the maps means registrations made after this call do not change an already built
        // zzae.
        return new zzae(new HashMap(this.zzc), new HashMap(this.zzd), this.zze);
    }

    public final EncoderConfig registerEncoder(Class cls, ValueEncoder encoder) {
        this.zzd.put(cls, encoder);
        this.zzc.remove(cls);
        return this;
    }
}
