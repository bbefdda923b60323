/*
 * Reads a VersionedParcelable wrapped in a ParcelImpl, stored in a nested Bundle under the
 * empty-string key. Returns null when the key is missing or on any runtime failure.
 */
package app;

import android.os.Bundle;
import android.os.Parcelable;

public class ParcelBundleHelper {
    private ParcelBundleHelper() {
    }

    public static <T extends androidx.versionedparcelable.VersionedParcelable> T readParcelable(Bundle bundle, String key) {
        try {
            Bundle inner = (Bundle) bundle.getParcelable(key);
            if (inner != null) {
                // Sets this class's loader on the inner Bundle before reading it, so the
                // ParcelImpl can be unmarshalled.
                inner.setClassLoader(ParcelBundleHelper.class.getClassLoader());
                Parcelable parcelable = inner.getParcelable("");
                if (!(parcelable instanceof androidx.versionedparcelable.ParcelImpl)) {
                    throw new IllegalArgumentException("Invalid parcel");
                }
                return (T) ((androidx.versionedparcelable.ParcelImpl) parcelable).getVersionedParcel();
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
