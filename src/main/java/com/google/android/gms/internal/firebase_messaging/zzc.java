package com.google.android.gms.internal.firebase_messaging;

import java.io.IOException;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzc implements ObjectEncoder {
    static final zzc zza = new zzc();
    /**
     * Plain descriptor with no extra properties, unlike the one in zzb.
     */
    private static final FieldDescriptor zzb = FieldDescriptor.of("messagingClientEventExtension");

    /**
     * Encodes a zze value as one field, messagingClientEventExtension, holding the result of its
     * zzc().
     */
    @Override
    public final void encode(Object value, Object context) throws IOException {
        ((ObjectEncoderContext) context).add(zzb, ((zze) value).zzc());
    }

    private zzc() {
    }
}
