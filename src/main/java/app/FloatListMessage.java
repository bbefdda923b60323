/*
 * Message type with two float lists, zzf and zzg, and two int fields, zzh and zzi, whose
 * assignment is tracked as bits in zze. One default instance is made when the class loads;
 * newBuilder starts from it. The static helpers change a given instance in place.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class FloatListMessage extends zzec implements zzfm {
    static final FloatListMessage defaultInstance;
    private int zzj;
    private int zzk;
    int zze;
    int zzh;
    int zzi;
    zzeh zzf = zzL();
    zzeh zzg = zzL();

    static {
        FloatListMessage message = new FloatListMessage();
        defaultInstance = message;
        zzec.zzS(FloatListMessage.class, message);
    }

    private FloatListMessage() {
    }

    // Appends to zzg, replacing an immutable list with a mutable copy first.
    static void addToZzg(FloatListMessage message, float value) {
        zzeh list = message.zzg;
        if (!list.zzc()) {
            message.zzg = zzec.zzM(list);
        }
        message.zzg.zzg(value);
    }

    public static FloatListMessageBuilder newBuilder() {
        return (FloatListMessageBuilder) defaultInstance.zzF();
    }

    // Appends to zzf, replacing an immutable list with a mutable copy first.
    static void addToZzf(FloatListMessage message, float value) {
        zzeh list = message.zzf;
        if (!list.zzc()) {
            message.zzf = zzec.zzM(list);
        }
        message.zzf.zzg(value);
    }

    // Answers the generated-message operation selected by the method id.
    @Override
    public final Object zzg(int method, Object argument, Object extra) {
        // Shifts the id to a zero-based index: 1 gives byte 1, 3 the result of zzR on the default
        // instance, 4 a new empty message, 5 a new builder, 6 the default instance, any other id
        // null; for example 4 gives index 3.
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index != 2) {
            if (index == 3) {
                return new FloatListMessage();
            }
            if (index == 4) {
                return new FloatListMessageBuilder((byte) 0);
            }
            if (index != 5) {
                return null;
            }
            return defaultInstance;
        }
        return zzR(defaultInstance, "", new Object[]{"", "", "", "", "", "", ""});
    }

    static void setZzh(FloatListMessage message, int value) {
        // Bit 0 of zze marks zzh as set and bit 1, in setZzi, marks zzi; after both calls zze is
        // 3.
        message.zze |= 1;
        message.zzh = value;
    }

    static void setZzi(FloatListMessage message, int value) {
        message.zze |= 2;
        message.zzi = value;
    }
}
