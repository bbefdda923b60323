package internal;

/** The app's exception with a message, whose stack trace a subclass may replace. */
public class AppException extends Exception {
    public AppException(String message) {
        super(message);
    }

    /** Replaces this exception's stack trace with the given one. */
    protected void setTrace(NoStackTrace trace) {
        setStackTrace(trace.frames());
    }
}
