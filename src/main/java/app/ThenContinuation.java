/*
 * Continuation that, once the earlier task completes, passes that task and the owner to the
 * owner's deduplicator under a fixed name, returning whatever getOrStart yields for that name.
 */
package app;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

final class ThenContinuation implements Continuation {
    private final ValueFetcher owner;
    private final String name;

    @Override
    public final Object then(Task task) {
        ValueFetcher owner = this.owner;
        String s = name;
        return owner.deduplicator.getOrStart(s, new ContinuationRequest(owner, task));
    }

    ThenContinuation(ValueFetcher owner, String name) {
        this.owner = owner;
        this.name = name;
    }
}
