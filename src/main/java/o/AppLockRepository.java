package o;

import app.LockSettings;
import com.prirero.android.lock.data.LockProperties;

public final class AppLockRepository implements AppLockDataSource, app.LockController {
    @Override
    public final void loadLockProperties(AppLockDataSource.Callback<LockProperties> callback) {
        new LoadLockPropertiesTask(callback).execute(new Void[0]);
    }

    @Override
    public final LockUserData getUserData() {
        String string = PreferenceStore.get("appLockPreferences").getString("appLockUserData", "");
        if (string.isEmpty()) {
            return null;
        }
        String[] split = string.split(";");
        return new LockUserData(split[0], Boolean.parseBoolean(split[1]));
    }

    @Override
    public final void saveUserData(LockUserData userData, AppLockDataSource.Callback<LockUserData> callback) {
        PreferenceStore.get("appLockPreferences").edit().putString("appLockUserData", new StringBuilder().append(userData.lockPassword).append(";").append(userData.useFingerprint).toString()).apply();
        callback.onSaved();
    }

    /** The app lock's properties as AppLockPresenter asks for them (LockManager's, loaded once). */
    public final void loadProperties(LockController.OnPropertiesLoadedListener listener) {
        LockManager.getInstance().addListener(listener);
    }

    /** The stored code and fingerprint choice, or null when no code is set. */
    public final LockSettings lockSettings() {
        return getUserData();
    }

    /** Stores the code and fingerprint choice; the state says why (CLEARED: the code was entered right). */
    public final void saveSettings(LockSettings settings, LockState state) {
        saveUserData(new LockUserData(settings.lockPassword, settings.useFingerprint), () -> { });
    }

    /** Stores a newly set code (no fingerprint yet), then tells the set-up screen's presenter. */
    @Override
    public final void savePassword(LockSettings password, app.LockController.SaveCallback callback) {
        saveUserData(new LockUserData(password.lockPassword, password.useFingerprint), callback::onSaved);
    }
}
