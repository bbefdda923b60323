package app;

import android.util.Log;

/** Log of the value registry. */
final class RegistryLog {
    private RegistryLog() {
    }

    static void unknownKey() {
        Log.w("ValueRegistry", "unknown key");
    }
}
