/*
 * Builder tied to AbstractFuture$Failure$1's default instance; the byte constructor just delegates
 * to the private one.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class Worker extends zzdw implements zzfm {
  private Worker() {
    super(AbstractFuture$Failure$1.DEFAULT_INSTANCE);
  }

  Worker(byte b) {
    this();
  }
}
