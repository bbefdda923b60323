/*
 * Chains edits onto a LabelConfig held in zza, starting from LabelConfig.defaultInstance. Both
 * setters run zzo() and clear zzb when zzb is set. They then delegate to LabelConfig's static
 * setters, which record presence bits 2 and 8, and return this.
 */
package proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class LabelConfigBuilder extends zzdw implements zzfm {
    private LabelConfigBuilder() {
        super(LabelConfig.defaultInstance);
    }

    /**
     * LabelConfig.zzg uses this constructor when i is 5; the byte is ignored.
     */
    LabelConfigBuilder(byte b) {
        this();
    }

    public final LabelConfigBuilder setLabelBytes(zzdb zzdb) {
        if (zzb) {
            zzo();
            zzb = false;
        }
        LabelConfig.setLabelBytes((LabelConfig) zza, zzdb);
        return this;
    }

    public final LabelConfigBuilder setNameBytes(zzdb zzdb) {
        if (zzb) {
            zzo();
            zzb = false;
        }
        LabelConfig.setNameBytes((LabelConfig) zza, zzdb);
        return this;
    }
}
