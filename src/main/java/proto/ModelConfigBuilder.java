/*
 * Chains edits onto a ModelConfig held in zza, starting from ModelConfig.defaultInstance. Each
 * setter runs zzo() and clears zzb when zzb is set. It then delegates to ModelConfig's static
 * setters and returns this. setInserted stores the result of o.zzj() as changedItems and sets bit
 * 32.
 */
package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ModelConfigBuilder extends zzdw implements zzfm {
    private ModelConfigBuilder() {
        super(ModelConfig.defaultInstance);
    }

    ModelConfigBuilder(byte b) {
        this();
    }

    public final ModelConfigBuilder setInserted(EntryListBuilder o) {
        if (zzb) {
            zzo();
            zzb = false;
        }
        ModelConfig.setChangedItems((ModelConfig) zza, (EntryList) o.zzj());
        return this;
    }

    /**
     * Stores the bytes as payload and sets bit 2 of the message's bitField.
     */
    public final ModelConfigBuilder setPayload(zzdb zzdb) {
        if (zzb) {
            zzo();
            zzb = false;
        }
        ModelConfig.setPayload((ModelConfig) zza, zzdb);
        return this;
    }
}
