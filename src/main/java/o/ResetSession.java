package o;

/**
 * The app-lock reset code that the reset e-mail carries, as last read from ResetCodeStore; clear() makes
 * the next getSession() read the store again (o.Name does before each check).
 */
public final class ResetSession {
    public static final ResetSession INSTANCE = new ResetSession();

    private ResetCode session;

    private ResetSession() {
    }

    public synchronized void clear() {
        session = null;
    }

    public static ResetCode getSession() {
        synchronized (INSTANCE) {
            if (INSTANCE.session == null) INSTANCE.session = ResetCodeStore.getResetCode();
            return INSTANCE.session;
        }
    }
}
