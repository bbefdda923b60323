package o;

import com.prirero.android.lock.data.LockProperties;

/** Where the app lock's properties and the user's lock code and fingerprint choice are kept. */
public interface AppLockDataSource {
    void loadLockProperties(Callback<LockProperties> callback);

    LockUserData getUserData();

    void saveUserData(LockUserData userData, Callback<LockUserData> callback);

    /** Told when a value has been loaded or saved. */
    interface Callback<T> {
        default void onLoaded(T value) {
        }

        void onSaved();
    }
}
