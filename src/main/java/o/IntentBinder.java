/*
 * Binder that only carries an IntentHandler, which takes an Intent and returns a Task<Void> for
 * it.
 */
package o;

import android.content.Intent;
import android.os.Binder;

import com.google.android.gms.tasks.Task;

final class IntentBinder extends Binder {
    final IntentHandler handler;

    interface IntentHandler {
        Task<Void> handleIntent(Intent intent);
    }

    IntentBinder(IntentHandler intentHandler) {
        this.handler = intentHandler;
    }
}
