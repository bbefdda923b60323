/*
 * Supplies one shared encoder that rejects every value it receives by throwing an
 * EncodingException naming the value's class. zzad installs it as the fallback encoder for types
 * with no registered encoder.
 */
package com.google.android.gms.internal.firebase_messaging;

import com.google.firebase.encoders.EncodingException;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

// Fallback encoder: fails for any type that has no registered encoder.
final class zzac implements ObjectEncoder {
    static final ObjectEncoder zza = new zzac();
    private zzac() {
    }

    @Override
    public final void encode(Object value, Object context) {
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // getCanonicalName returns null for anonymous and local classes, and String.valueOf turns
        // that into the text "null", so the message is still built.
        String canonicalName = String.valueOf(value.getClass().getCanonicalName());
        int i = zzad.zza;
        StringBuilder sb = new StringBuilder(canonicalName.length() + 33);
        sb.append("Couldn't find encoder for type ");
        sb.append(canonicalName);
        throw new EncodingException(sb.toString());
    }
}
