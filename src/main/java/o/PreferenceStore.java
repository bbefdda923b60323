package o;

import android.content.SharedPreferences;

import common.AppContext;

/** The app's named private preference files, opened on the application context. */
public final class PreferenceStore {
    private PreferenceStore() {
    }

    public static SharedPreferences get(String name) {
        // Mode 0 is Context.MODE_PRIVATE.
        return AppContext.getContext().getSharedPreferences(name, 0);
    }

    public static SharedPreferences getPreferences(String name) {
        return get(name);
    }
}
