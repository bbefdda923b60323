/*
 * Message type with two optional submessages whose presence is tracked in bitField0: bit 1 for the
 * first and bit 2 for the second. One default instance is built and registered with zzS when the
 * class loads, and newBuilder and zzg derive builders and fresh instances from it.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class CompositeProto extends zzec<CompositeProto, CompositeProtoBuilder> implements zzfm {
    static final CompositeProto DEFAULT_INSTANCE;
    int bitField0;
    PrimaryProto firstSubmessage;
    SecondaryProto secondSubmessage;

    static {
        CompositeProto instance = new CompositeProto();
        DEFAULT_INSTANCE = instance;
        zzS(CompositeProto.class, instance);
    }

    private CompositeProto() {
    }

    public static CompositeProtoBuilder newBuilder() {
        return (CompositeProtoBuilder) DEFAULT_INSTANCE.zzF();
    }

    static void setSecondSubmessage(CompositeProto message, SecondaryProto value) {
        message.secondSubmessage = value;
        message.bitField0 |= 2;
    }

    static void setFirstSubmessage(CompositeProto message, PrimaryProto value) {
        message.firstSubmessage = value;
        message.bitField0 |= 1;
    }

    @Override
    public final Object zzg(int methodToInvoke, Object arg1, Object arg2) {
        // Codes are shifted down by one: 1 yields byte 1, 3 delegates to zzR with the default
        // instance, 4 a new message, 5 a new builder, 6 the default instance, and any other code
        // null.
        int i = methodToInvoke - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i != 2) {
            if (i == 3) {
                return new CompositeProto();
            }
            if (i != 4) {
                return i != 5 ? null : DEFAULT_INSTANCE;
            }
            return new CompositeProtoBuilder((byte) 0);
        }
        String str = "";
        return zzR(DEFAULT_INSTANCE, "", new Object[]{str, str, str});
    }
}
