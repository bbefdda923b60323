/*
 * Stateless singleton listener that ignores each reset event's contents and just calls a static
 * ResetActions method.
 */
package o;

public final class ResetListener implements ResetNotifier.Listener {
    public static final ResetListener INSTANCE = new ResetListener();

    private ResetListener() {
    }

    @Override
    public final void onReset(ResetEvent resetEvent) {
        ResetActions.access$5100();
    }
}
