/*
 * Completes a future adapter's completer with the list result of a combined future. On success it
 * copies the list and optionally drops nulls; on failure it sets an empty unmodifiable list
 * instead of passing the error on. Either way, the pending timeout future is cancelled once the
 * completer has a value.
 */
package o;
import com.google.common.util.concurrent.FutureCallback;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

public final class ListFutureCallback implements FutureCallback {
    final boolean filterNulls;
    final CallbackToFutureAdapter.Completer completer;
    final ScheduledFuture<?> timeoutFuture;

    public ListFutureCallback(boolean filterNulls, CallbackToFutureAdapter.Completer completer, ScheduledFuture scheduledFuture) {
        this.filterNulls = filterNulls;
        this.completer = completer;
        this.timeoutFuture = scheduledFuture;
    }

    @Override // o.ResultCallback
    public final void onSuccess(Object obj) {
        List list = (List) obj;
        // Copying first means the null removal never changes the list the future produced.
        ArrayList arrayList = new ArrayList(list);
        if (this.filterNulls) {
            // Removing a singleton null removes every null element, so [a, null, b] becomes [a,
            // b].
            arrayList.removeAll(Collections.singleton(null));
        }
        this.completer.set(arrayList);
        this.timeoutFuture.cancel(true);
    }

    @Override // o.ResultCallback
    public final void onFailure(Throwable th) {
        // A failure is turned into an empty result, so waiters on the completer never see the
        // throwable.
        this.completer.set(Collections.unmodifiableList(Collections.emptyList()));
        this.timeoutFuture.cancel(true);
    }
}
