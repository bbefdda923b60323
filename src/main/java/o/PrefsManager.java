/*
 * Manages one app-wide SharedPreferences file named after the package and links it to
 * preference-screen inflation. inflate sets the building flag, so editor calls made while the XML
 * is inflated share a single editor, which is applied once after the screen is attached; outside
 * inflation each editor call returns a fresh one. When the PreferenceDataStore field is set, prefs
 * and editor return null. nextId hands out increasing ids under a lock.
 */
package o;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {
    private Context context;
    private String prefsName;
    private SharedPreferences cachedPrefs;
    private SharedPreferences.Editor pendingEditor;
    public boolean building;
    public OnPreferenceTreeClickListener onPreferenceTreeClickListener;
    public androidx.preference.PreferenceScreen preferenceScreen;
    public androidx.preference.PreferenceDataStore type;
    public OnDisplayPreferenceDialogListener onDisplayPreferenceDialogListener;
    StateProvider stateProvider;
    public OnNavigateToScreenListener onNavigateToScreenListener;
    private long idCounter = 0L;

    public PrefsManager(final Context context) {
        this.context = context;
        // The file name is the package name plus a fixed suffix; getPrefs builds the same name, so
        // both reach the same file.
        this.prefsName = context.getPackageName() + "_preferences";
        // Left null so that prefs opens the file lazily on first use.
        this.cachedPrefs = null;
    }

    public final androidx.preference.PreferenceScreen inflate(final Context context, final int n, final androidx.preference.PreferenceScreen preferenceScreen) {
        this.building = true;
        // Inflation runs with building set, so any editor() call made during it gets the shared
        // pending editor.
        final androidx.preference.PreferenceScreen inflated = (androidx.preference.PreferenceScreen) new PreferenceXmlInflater(context, this).inflate(n, preferenceScreen);
        inflated.RemoteActionCompatParcelizer(this);
        // Edits gathered during inflation are written here in a single apply.
        if (this.pendingEditor != null) {
            this.pendingEditor.apply();
        }
        this.building = false;
        return inflated;
    }

    // Returns a new id on every call.
    public final long nextId() {
        long id;
        synchronized (this) {
            // Post-increment under the lock yields 0 first, then 1, 2 and so on, and no two
            // callers get the same id.
            id = this.idCounter++;
        }
        return id;
    }

    public final SharedPreferences prefs() {
        // While a data store is set, no SharedPreferences object is returned.
        if (this.type != null) {
            return null;
        }
        if (this.cachedPrefs == null) {
            // Mode 0 is Context.MODE_PRIVATE; the object is opened once and then reused from the
            // cache.
            this.cachedPrefs = this.context.getSharedPreferences(this.prefsName, 0);
        }
        return this.cachedPrefs;
    }

    public static SharedPreferences getPrefs(final Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
    }

    // While inflating, one shared editor is handed out and applied once at the end.
    public final SharedPreferences.Editor editor() {
        // Same rule as prefs: a set data store means no editor is given.
        if (this.type != null) {
            return null;
        }
        if (this.building) {
            if (this.pendingEditor == null) {
                this.pendingEditor = this.prefs().edit();
            }
            return this.pendingEditor;
        }
        // Outside inflation each call returns a new editor, which the caller must apply or commit
        // itself.
        return this.prefs().edit();
    }

    public interface OnNavigateToScreenListener {
        void onNavigateToScreen(final androidx.preference.PreferenceScreen p0);
    }

    public interface OnDisplayPreferenceDialogListener {
        void onDisplayPreferenceDialog(final androidx.preference.Preference p0);
    }

    public interface OnPreferenceTreeClickListener {
        boolean onPreferenceTreeClick(final androidx.preference.Preference p0);
    }

    public abstract static class StateProvider {
        public abstract boolean isEnabled();

        public abstract boolean canEdit();
    }
}
