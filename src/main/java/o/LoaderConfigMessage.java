/*
 * Message type whose default instance is registered with zzec when the class loads. It holds one
 * integer field and three string fields that start at zero and empty. zzg dispatches on an
 * operation code and returns a flag, a schema from zzR, a new instance, a new builder or the
 * default instance.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class LoaderConfigMessage extends zzec implements zzfm {
    static final LoaderConfigMessage DEFAULT_INSTANCE;
    // Field names are resolved reflectively by the protobuf runtime.
    private int zze;
    public int zzf;
    public String zzg = "";
    public String zzh = "";
    public String zzi = "";

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // The code is made zero-based first. Input 1 returns byte 1, 3 the zzR result, 4 a new
        // message, 5 a LoaderConfigMessageBuilder and 6 the default; 2 and any other value return
        // null.
        i--;
        switch (i) {
            case 0:
                return (byte) 1;
            case 2:
            {
                Object[] objects = new Object[] { "", "", FieldVerifier.INSTANCE, "", "", "" };
                return zzR(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new LoaderConfigMessage();
            }
            case 4: {
                return new LoaderConfigMessageBuilder((byte) 0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }

    static {
        // DEFAULT_INSTANCE is assigned before registration, so it is already set when zzS receives
        // it and when zzg or getDefaultInstance later return it.
        LoaderConfigMessage loaderConfigMessage = new LoaderConfigMessage();
        DEFAULT_INSTANCE = loaderConfigMessage;
        zzec.zzS(LoaderConfigMessage.class, loaderConfigMessage);
    }

    private LoaderConfigMessage() {
    }

    public static LoaderConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
