package app;

/** The app lock's properties and code as LockSetupPresenter loads and saves them (o.AppLockRepository). */
public interface LockController {

    void loadProperties(o.LockController.OnPropertiesLoadedListener callback);

    void savePassword(LockSettings password, SaveCallback callback);

    interface PropertiesCallback extends o.LockController.OnPropertiesLoadedListener {
    }

    interface SaveCallback {
        void onSaved();
    }
}
