/*
 * Builds a CombinedConfig by storing the results of a ModelConfigBuilder and a LabelConfigBuilder
 * as its model and label configs. Each setter runs zzo() and clears zzb when zzb is set. It then
 * writes into the message held in zza through CombinedConfig's static setters and returns this for
 * chaining.
 */
package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class CombinedConfigBuilder extends zzdw<CombinedConfig, CombinedConfigBuilder> implements zzfm {
    private CombinedConfigBuilder() {
        super(CombinedConfig.DEFAULT_INSTANCE);
    }

    CombinedConfigBuilder(byte b) {
        this();
    }

    public final CombinedConfigBuilder setInsertedRange(ModelConfigBuilder o) {
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        // The value stored is whatever o.zjj() returns at this call.
        CombinedConfig.setModelConfig((CombinedConfig) this.zza, (ModelConfig) o.zzj());
        return this;
    }

    public final CombinedConfigBuilder setChangedRange(LabelConfigBuilder o) {
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        CombinedConfig.setLabelConfig((CombinedConfig) this.zza, (LabelConfig) o.zzj());
        return this;
    }
}
