/*
 * Message builder typed on NetworkTypeMessage, starting from its default instance. Both
 * constructors behave the same, and the byte argument is ignored.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class NetworkType extends zzdw<NetworkTypeMessage, NetworkType> implements zzfm {

    private NetworkType() {
        super(NetworkTypeMessage.DEFAULT_INSTANCE);
    }

    NetworkType(byte b) {
        super(NetworkTypeMessage.DEFAULT_INSTANCE);
    }
}
