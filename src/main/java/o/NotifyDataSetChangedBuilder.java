/*
 * Builder that sets width and height on a message that starts from
 * NotifyDataSetChangedMessage.defaultInstance. Each value can be given as a float or an int, and
 * each form writes through its own accessor. Every setter checks the inherited zzb flag first;
 * when it is set, it calls zzo and clears the flag before writing. Each setter then returns the
 * builder, so calls can be chained.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class NotifyDataSetChangedBuilder extends zzdw implements zzfm {
    private NotifyDataSetChangedBuilder() {
        super(NotifyDataSetChangedMessage.defaultInstance);
    }

    public final NotifyDataSetChangedBuilder setWidth(float f) {
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        NotifyDataSetChangedMessage.access$5100((NotifyDataSetChangedMessage) this.zza, f);
        return this;
    }

    public final NotifyDataSetChangedBuilder setWidth(int i) {
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        NotifyDataSetChangedMessage.access$5300((NotifyDataSetChangedMessage) this.zza, i);
        return this;
    }

    public final NotifyDataSetChangedBuilder setHeight(float f) {
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        NotifyDataSetChangedMessage.access$5200((NotifyDataSetChangedMessage) this.zza, f);
        return this;
    }

    public final NotifyDataSetChangedBuilder setHeight(int i) {
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        NotifyDataSetChangedMessage.access$5500((NotifyDataSetChangedMessage) this.zza, i);
        return this;
    }

    /**
     * The byte parameter is unused; the no-argument constructor is private, so package code
     * creates the builder through this one.
     */
    NotifyDataSetChangedBuilder(byte b) {
        super(NotifyDataSetChangedMessage.defaultInstance);
    }
}
