/*
 * Holds the encoder maps and the fallback encoder taken from zzad. Each call to zza passes them to
 * a fresh zzab, which writes one value to the given stream.
 */
package com.google.android.gms.internal.firebase_messaging;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ObjectEncoder;

public final class zzae {
    private final Map<Class<?>, ObjectEncoder<?>> zza;
    private final Map<Class<?>, ValueEncoder<?>> zzb;
    private final ObjectEncoder<Object> zzc;

    public final void zza(Object value, OutputStream outputStream) throws IOException {
        // A new zzab is made per call, so no writer state carries over between values.
        new zzab(outputStream, this.zza, this.zzb, this.zzc).zzf(value);
    }

    /**
     * The maps arrive as copies made by zzad.zza.
     */
    zzae(Map<Class<?>, ObjectEncoder<?>> valueEncoders, Map<Class<?>, ValueEncoder<?>> keyEncoders, ObjectEncoder<Object> fallbackEncoder) {
        this.zza = valueEncoders;
        this.zzb = keyEncoders;
        this.zzc = fallbackEncoder;
    }
}
