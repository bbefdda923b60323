/*
 * Encodes a MessagingClientEventExtension as a single field, messagingClientEvent, holding the
 * extension's event. The field descriptor is built once, in the static initializer, with a
 * zzv-built property attached.
 */
package com.google.android.gms.internal.firebase_messaging;

import java.io.IOException;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

final class zzb implements ObjectEncoder {
    static final zzb zza = new zzb();
    private static final FieldDescriptor zzb;

    @Override
    public final void encode(Object value, Object context) throws IOException {
        ((ObjectEncoderContext) context).add(zzb, ((MessagingClientEventExtension) value).getMessagingClientEvent());
    }

    private zzb() {
    }

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("messagingClientEvent");
        zzv propertyBuilder = new zzv();
        // The builder is given 1 before zzb() produces the property, so the descriptor carries
        // that value.
        propertyBuilder.zza(1);
        zzb = builder.withProperty(propertyBuilder.zzb()).build();
    }
}
