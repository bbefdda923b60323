package o;

import com.prirero.android.lock.data.LockProperties;

public final class AppLockRepository implements AppLockDataSource {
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
}
