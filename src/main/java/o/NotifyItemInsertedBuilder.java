/*
 * Builder for a message that starts from NotifyItemInsertedMessage.defaultInstance. Its setter
 * stores the message produced by calling zzj on the given data-set-changed builder. Like that
 * builder, it runs the zzb and zzo step before each write and returns itself.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class NotifyItemInsertedBuilder extends zzdw implements zzfm {
    private NotifyItemInsertedBuilder() {
        super(NotifyItemInsertedMessage.defaultInstance);
    }

    public final NotifyItemInsertedBuilder setDataSetChanged(NotifyDataSetChangedBuilder notifyDataSetChangedBuilder) {
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        NotifyItemInsertedMessage.access$5100((NotifyItemInsertedMessage) this.zza, (NotifyDataSetChangedMessage) notifyDataSetChangedBuilder.zzj());
        return this;
    }

    NotifyItemInsertedBuilder(byte b) {
        super(NotifyItemInsertedMessage.defaultInstance);
    }
}
