/*
 * Builds one stream encoder when the class loads, by applying zzd's registrations to a zzad
 * builder and calling its zza(). It then uses that encoder to write objects either into a new byte
 * array or onto a caller's stream.
 */
package com.google.android.gms.internal.firebase_messaging;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

public abstract class zze {
    private static final zzae zza;

    public abstract MessagingClientEventExtension zzc();

    public static byte[] zza(Object obj) {
        zzae streamEncoder = zza;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // An IOException is swallowed, so a failed encode returns only the bytes written before
        // the failure.
        try {
            streamEncoder.zza(obj, byteArrayOutputStream);
        } catch (IOException unused) {
        }
        return byteArrayOutputStream.toByteArray();
    }

    public static void zzb(Object obj, OutputStream outputStream) throws IOException {
        zza.zza(obj, outputStream);
    }

    static {
        zzad encoderConfigBuilder = new zzad();
        zzd.zza_3.configure(encoderConfigBuilder);
        zza = encoderConfigBuilder.zza();
    }

    private zze() {
    }
}
