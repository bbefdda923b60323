/*
 * Holds a single-thread executor and a task type. The task opens named private SharedPreferences,
 * reports them to an optional listener and returns them.
 */
package o;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

final class PrefsExecutor {
    /**
     * One worker thread runs submitted tasks one at a time, in submission order.
     */
    final Executor executor = Executors.newSingleThreadExecutor();

    public PrefsExecutor() {}

    interface Listener{
        void onLoaded(SharedPreferences preferences);
    }

    final static class PrefsLoadTask implements Callable{

        private final Context context;
        private final String name;
        private final Listener listener;

        public PrefsLoadTask(Context context, String name, Listener listener) {
            this.context = context;
            this.name = name;
            this.listener = listener;
        }

        @Override
        public Object call() throws Exception {
            SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);

            // The listener runs on whichever thread executes call, before the result is returned;
            // a null listener is skipped.
            if (listener != null){
                listener.onLoaded(prefs);
            }

            return prefs;
        }
    }
}
