package o;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's AsyncTask-style base: execute runs onPreExecute on the caller's thread, doInBackground
 * on a worker thread, then onSuccess, or onError with what doInBackground threw, on the main thread.
 */
public abstract class BackgroundTask {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

    public void onPreExecute() {
    }

    public abstract void doInBackground() throws Exception;

    public void onSuccess() {
    }

    public void onError(Throwable th) {
    }

    public final void execute(Void... params) {
        onPreExecute();
        Handler main = new Handler(Looper.getMainLooper());
        WORKERS.execute(() -> {
            try {
                doInBackground();
                main.post(this::onSuccess);
            } catch (Throwable th) {
                main.post(() -> onError(th));
            }
        });
    }
}
