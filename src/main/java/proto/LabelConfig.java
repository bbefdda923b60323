/*
 * A message holding label and name byte strings, four float thresholds and a mode, with presence
 * tracked in bitField. Each static setter stores its value and ORs its own bit into bitField.
 * LabelConfigBuilder calls these setters on the message it holds. zzg answers runtime requests
 * with new instances, new builders, the default instance or the zzR result.
 */
package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class LabelConfig extends zzec implements zzfm {
    static final LabelConfig defaultInstance = new LabelConfig();
    /**
     * Bit 2 marks labelBytes and bit 8 marks nameBytes, so after both setters run bitField is 10.
     * Setting either one twice leaves its bit unchanged.
     */
    int bitField;
    private String label = "";
    zzdb labelBytes = zzdb.zzb;
    private String name = "";
    zzdb nameBytes = zzdb.zzb;
    /**
     * defaultInstance is built with the plain constructor, so it carries these initial values.
     */
    private float lowThreshold = 0.25f;
    private float midThreshold = 0.25f;
    private float highThreshold = 0.5f;
    private float topThreshold = 0.85f;
    private int mode = 1;

    static {
        // Registers the default instance when the class initializes, before newBuilder can use it.
        zzS(LabelConfig.class, defaultInstance);
    }

    private LabelConfig() {
    }

    public static LabelConfigBuilder newBuilder() {
        return (LabelConfigBuilder) defaultInstance.zzF();
    }

    static void setLabelBytes(LabelConfig message, zzdb value) {
        message.bitField |= 2;
        // The value is stored as given, with no check in this method.
        message.labelBytes = value;
    }

    static void setNameBytes(LabelConfig message, zzdb value) {
        message.bitField |= 8;
        message.nameBytes = value;
    }

    // Operation codes of the message runtime, shifted to start at zero.
    @Override
    public final Object zzg(int i, Object o, Object o2) {
        // With i = 4 a fresh LabelConfig is returned, and with i = 5 a fresh LabelConfigBuilder,
        // whose byte argument is ignored.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", "", "", "", "", "", "", "", ""};
                return zzR(defaultInstance, "", objArr);
            case 3:
                return new LabelConfig();
            case 4:
                return new LabelConfigBuilder((byte) 0);
            case 5:
                return defaultInstance;
        }
    }
}
