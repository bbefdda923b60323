package com.google.android.gms.internal.firebase_messaging;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

import common.EncodableMessage;
import common.EncoderConfigurator;
import common.EncoderRegistry;

public final class zzd implements EncoderConfigurator {
    public static final EncoderConfigurator zza_3 = new zzd();

    private zzd() {
    }

    @Override
    public final void configure(EncoderRegistry<?> registry) {
        registry.registerEncoder(zze.class, zzc.zza);
        registry.registerEncoder(EncodableMessage.class, zzb.zza);
        registry.registerEncoder(MessagingClientEvent.class, zza.zza);
    }
}
