/*
 * Defines a message type holding two strings, name and uniqueName, both empty on creation. One
 * shared default instance is built at class load and passed to zzec.zzS. zzg maps an operation
 * code to a result: the memoized byte, that default instance, a fresh instance, a new
 * ArrayCreatingInputMerger, or the result of zzR. Any other code updates the memoized byte.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ExistingWorkPolicy extends zzec implements zzfm {
    /**
     * Starts at 2, a value zzg never writes, so reading 2 means no storing call has happened yet.
     */
    private byte memoizedIsInitialized = 2;

    // Dispatches the generated message operations selected by the method code.
    @Override
    public final Object zzg(int method, Object arg0, Object arg1) {
        // Shifts codes so 1 maps to index 0. For example, code 6 gives index 5 and returns
        // DEFAULT_INSTANCE.
        int index = method - 1;
        if (index != 0) {
            int initialized = 1;
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            // Reached for every code except 1, 3, 4, 5 and 6, such as 2 or 7. It
                            // stores 0 for a null arg0 and 1 otherwise.
                            memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) initialized;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ArrayCreatingInputMerger((byte) 0);
                }
                return new ExistingWorkPolicy();
            }
            Object[] objects = {"", "", ""};
            return zzR(DEFAULT_INSTANCE, "", objects);
        }
        return memoizedIsInitialized;
    }

    private ExistingWorkPolicy() {
    }

    public static ExistingWorkPolicy getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Declared before the static block, so it is already set when that block passes it to zzS.
     */
    static final ExistingWorkPolicy DEFAULT_INSTANCE = new ExistingWorkPolicy();
    private int bitField0;
    public String name;
    public String uniqueName;
    {
        // Runs in every constructor, so even the default instance has non-null strings.
        this.name = "";
        this.uniqueName = "";
    }
    static {
        zzec.zzS(ExistingWorkPolicy.class, DEFAULT_INSTANCE);
    }
}
