package o;

import android.content.SharedPreferences;

/** Saves a setting's value under its key in the given preferences. */
public final class SettingsWriter {
    private final SharedPreferences preferences;

    public SettingsWriter(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    static void saveValue(SettingsWriter owner, String key, String value) {
        owner.preferences.edit().putString(key, value).apply();
    }
}
