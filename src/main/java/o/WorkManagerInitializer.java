/*
 * Message type with numeric, string, byte and list fields, sharing one default instance registered
 * with zzec when the class loads. zzg serves zzec's numbered requests for cached state, field
 * layout, new messages and builders, while setItem lets the WorkInfo$State builder replace list
 * elements.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzci;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzei;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class WorkManagerInitializer extends zzec implements zzfm {
  /**
   * Shared empty instance, used by the builders, by the zzg lookups and by the registration below.
   */
  static final WorkManagerInitializer DEFAULT_INSTANCE = new WorkManagerInitializer();

  static {
    // Registers the default instance with zzec when the class initializes.
    zzec.zzS(WorkManagerInitializer.class, DEFAULT_INSTANCE);
  }

  private WorkManagerInitializer() {
  }

  // Replaces the element at the given index, copying the list first if it is immutable.
  static void setItem(WorkManagerInitializer initializer, int i, onDeviceStateChanged changed) {
    zzek items = initializer.items;
    if (!items.zzc()) {
      initializer.items = zzec.zzP(items);
    }
    // Writes through the field, not the local, so the change lands in the copy made just above.
    initializer.items.set(i, changed);
  }

  // Dispatches the generated message operations by their index.
  @Override
  public final Object zzg(int i, Object arg, Object arg2) {
    // Shifts the request code by one; for example i = 1 reaches case 0 and returns memoizedState.
    switch (i - 1) {
      case 0:
        return Byte.valueOf(this.memoizedState);
      // Catches i = 2 and any code outside the listed cases: memoizedState becomes 1 for a
      // non-null arg, else 0.
      default:
        this.memoizedState = arg == null ? (byte) 0 : (byte) 1;
        return null;
      case 2:
        Object[] objArr = {"", "", OverwritingInputMerger.IconCompatParcelizer, "", "", "",
            OutOfQuotaPolicy.write, "", "", "", "", "", "", "", onDeviceStateChanged.class,
            "", "", onDeviceStateChanged.class, "", "", "", "", "", "", "", ""};
        return zzec.zzR(DEFAULT_INSTANCE, "", objArr);
      case 3:
        return new WorkManagerInitializer();
      case 4:
        return new WorkInfo$State((byte) 0);
      case 5:
        return DEFAULT_INSTANCE;
    }
  }

  public int version;
  public int flags;
  public SidecarAdapter$translate$checkedFeature$3 handler;
  public onWindowLayoutChanged callback;
  public zzci listener;
  public String label = "";
  public ExistingWorkPolicy mode;
  public BackoffPolicy policy;
  public int limit;
  public zzdb defaultBytes = zzdb.zzb;
  public zzek items = zzO();
  private zzei itemConverter = zzN();
  public DirectExecutor executor;
  private zzdb payload = zzdb.zzb;
  public DiagnosticsWorker worker;
  private double ratio;
  private AbstractFuture$Failure$1 failure;
  public CombineContinuationsWorker processor;
  private zzek entries = zzO();
  private String title = "";
  private boolean enabled = true;
  public ImageLoaderProvidableCompositionLocal$1 loader;

  /**
   * Starts at 2, distinct from the 0 or 1 the default branch stores.
   */
  private byte memoizedState = 2;
}
