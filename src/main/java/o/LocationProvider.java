/*
 * Reads the last known location from LocationManager for one named provider. Alongside it, the
 * class keeps a context and a LocationState record with an enabled flag and a time.
 */
package o;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

final class LocationProvider {
    static LocationProvider instance;
    final Context context;
    private final LocationManager locationManager;
    final LocationState state = new LocationState();

    LocationProvider(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    /**
     * Returns null when the provider is disabled, and also when any exception is thrown, such as a
     * SecurityException if location permission is missing.
     */
    final Location getLocation(String str) {
        try {
            if (this.locationManager.isProviderEnabled(str)) {
                return this.locationManager.getLastKnownLocation(str);
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    static final class LocationState {
        boolean enabled;
        long time;
    }
}
