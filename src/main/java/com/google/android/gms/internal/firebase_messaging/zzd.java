/*
 * Registers three encoders on an encoder configuration: zzc.zza for zze, zzb.zza for
 * MessagingClientEventExtension and zza.zza for MessagingClientEvent. A registry built from it can
 * then serialize all three types.
 */
package com.google.android.gms.internal.firebase_messaging;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

public final class zzd implements Configurator {
    /**
     * Shared instance that zze applies to its builder when zze loads.
     */
    public static final Configurator zza_3 = new zzd();

    private zzd() {
    }

    @Override
    public final void configure(EncoderConfig<?> registry) {
        registry.registerEncoder(zze.class, zzc.zza);
        registry.registerEncoder(MessagingClientEventExtension.class, zzb.zza);
        registry.registerEncoder(MessagingClientEvent.class, zza.zza);
    }
}
