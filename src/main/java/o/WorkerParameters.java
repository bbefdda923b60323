/*
 * Builder tied to DiagnosticsWorker's default instance, with a package-visible byte constructor
 * that delegates to the private one.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class WorkerParameters extends zzdw implements zzfm {
  private WorkerParameters() {
    super(DiagnosticsWorker.DEFAULT_INSTANCE);
  }

  WorkerParameters(byte b) {
    this();
  }
}
