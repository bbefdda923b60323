/*
 * Builder for WorkManagerInitializer messages, bound to that class's shared default instance,
 * which forwards list edits to the message it wraps.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class WorkInfo$State extends zzdw implements zzfm {
  private WorkInfo$State() {
    super(WorkManagerInitializer.DEFAULT_INSTANCE);
  }

  WorkInfo$State(byte b) {
    this();
  }

  public final WorkInfo$State setItem(int i, onDeviceStateChanged v) {
    // Copy the built message before the first change after a build.
    if (zzb) {
      zzo();
      zzb = false;
    }
    // The cast holds because the constructor always binds this builder to WorkManagerInitializer's
    // default instance.
    WorkManagerInitializer instance = (WorkManagerInitializer) this.zza;
    WorkManagerInitializer.setItem(instance, i, v);
    return this;
  }
}
