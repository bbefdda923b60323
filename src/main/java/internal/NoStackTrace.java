package internal;

/** A stack trace with no frames, for an exception whose origin tells nothing. */
public final class NoStackTrace {
    StackTraceElement[] frames() {
        return new StackTraceElement[0];
    }
}
