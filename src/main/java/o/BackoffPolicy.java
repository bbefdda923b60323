/*
 * A message class with two strings, an int and a boolean, whose static block registers the one
 * default instance with zzec. zzg dispatches on method minus one and returns the init byte, schema
 * info built from the default instance, a new instance, a helper object, or the default instance.
 * Any other value sets the init byte.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BackoffPolicy extends zzec implements zzfm
{
    // Field names are resolved reflectively by the message schema.
    static final BackoffPolicy zza = new BackoffPolicy();
    private int zze;
    public int zzg;
    private boolean zzi;
    /**
     * Starts at 2 and is returned for method 1 until the default branch stores 0 or 1.
     */
    private byte zzj = 2;
    public String zzf = "";
    public String zzh = "";
    
    static {
        zzec.zzS(BackoffPolicy.class, zza);
    }
    
    private BackoffPolicy() {
    }
    
    @Override
    public final Object zzg(final int method, final Object arg0, final Object arg1) {
        // For example, method 4 becomes case 3 and yields a fresh instance.
        switch (method - 1) {
            case 0:
                return zzj;
            case 2: {
                final Object[] objects = { "", "", "", WindowMetricsCalculator$Companion$decorator$1.read, "", "" };
                return zzR(zza, "", objects);
            }
            case 3:
                return new BackoffPolicy();
            case 4:
                return new WindowInfoTrackerImpl$windowLayoutInfo$1((byte) 0);
            case 5:
                return zza;
            default:
                // Reached for method 2 and any unlisted value: a null arg0 stores 0, anything else
                // stores 1.
                zzj = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
    
    public static BackoffPolicy getDefaultInstance() {
        return zza;
    }
}
