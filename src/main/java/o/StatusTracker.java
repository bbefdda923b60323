/*
 * Records each status in a latest-value holder. A Success status also completes the pending result
 * with its value, and a Failure completes it with its error. The constructor handles INITIAL
 * before any caller event.
 */
package o;

public final class StatusTracker implements StatusSource {
    private final LatestValueHolder<StatusSource.Status> results;
    private final CompletableResult<StatusSource.Status.Success> pending;

    public StatusTracker() {
        this.results = new LatestValueHolder<>();
        this.pending = CompletableResult.create();
        this.handle(StatusSource.INITIAL);
    }

    public final void handle(StatusSource.Status event) {
        this.results.post(event);

        if (event instanceof StatusSource.Status.Success) {
            this.pending.set((StatusSource.Status.Success) event);
        } else if (event instanceof StatusSource.Status.Failure) {
            this.pending.setException(((StatusSource.Status.Failure) event).error);
        }
    }
}
