package o;

/** The close action of a sequence (ObjectSequence, IntSequence); the sequence clears it after running it once. */
public final class CloseHandler {
    public Runnable onClose;

    public CloseHandler(Runnable onClose) {
        this.onClose = onClose;
    }
}
