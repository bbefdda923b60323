/*
 * A message holding model settings: a changed-items EntryList, a payload byte string, an zzeh
 * feature list and several numeric limits with defaults. Only changedItems and payload have
 * setters here. Each setter ORs a presence bit into bitField. ModelConfigBuilder calls them on its
 * held message. zzg serves runtime requests for instances, builders, the default instance and the
 * zzR result.
 */
package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzhj;

public final class ModelConfig extends zzec implements zzfm {
    static final ModelConfig defaultInstance = new ModelConfig();
    /**
     * Bit 2 marks payload and bit 32 marks changedItems. With both set, bitField is 34.
     */
    int bitField;
    /**
     * Stays null until setChangedItems runs.
     */
    EntryList changedItems;
    private zzhj config;
    private String modelName = "";
    zzdb payload = zzdb.zzb;
    /**
     * defaultInstance keeps these initial values, because it is made with the plain constructor.
     */
    private int maxResults = 10;
    private float minScore = 0.5f;
    private float iouThreshold = 0.05f;
    /**
     * Starts as the list returned by zzL().
     */
    private zzeh featureList = zzL();
    private int mode = 1;
    private int inputSize = 320;
    private int threadCount = 4;
    private int batchSize = 2;

    static {
        zzS(ModelConfig.class, defaultInstance);
    }

    private ModelConfig() {
    }

    static void setChangedItems(ModelConfig message, EntryList value) {
        message.changedItems = value;
        // Here the value is assigned before the bit, unlike in setPayload. Within one thread the
        // end state is the same.
        message.bitField |= 32;
    }

    static void setPayload(ModelConfig message, zzdb value) {
        message.bitField |= 2;
        message.payload = value;
    }

    public static ModelConfigBuilder newBuilder() {
        return (ModelConfigBuilder) defaultInstance.zzF();
    }

    // Operation codes of the message runtime, shifted to start at zero.
    @Override
    public final Object zzg(int i, Object o, Object o2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // Thirteen entries are passed to zzR along with defaultInstance.
                Object[] objArr = {"", "", "", "", "", "", "", "", "", "", "", "", ""};
                return zzR(defaultInstance, "", objArr);
            case 3:
                return new ModelConfig();
            case 4:
                return new ModelConfigBuilder((byte) 0);
            case 5:
                return defaultInstance;
        }
    }
}
