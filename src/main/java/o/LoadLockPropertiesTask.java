/*
 * Reads app_lock.json from the app's assets into LockProperties and hands it to the callback.
 * doInBackground stores the result in a field that onSuccess later passes on. On failure the error
 * is only logged, and the callback is never called.
 */
package o;

import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.utils.ObjectMapperFactory;

final class LoadLockPropertiesTask extends BackgroundTask {
    private AppLockDataSource.Callback callback;
    private LockProperties lockProperties;

    LoadLockPropertiesTask(AppLockDataSource.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void doInBackground() throws Exception {
        this.lockProperties = ObjectMapperFactory.getObjectMapper().readValue(AppContextHolder.getContext().getAssets().open("app_lock.json"), LockProperties.class);
    }

    @Override
    public final void onSuccess() {
        this.callback.onLoaded(this.lockProperties);
    }

    @Override
    public final void onError(Throwable th) {
        LogFacade.logError(th);
    }
}
