package o;

/**
 * A crash report with the id of the session it belongs to.
 */
public abstract class onInterceptFocusSearch {
    /** The report. */
    public abstract isRemoved read();

    /** The session id. */
    public abstract String write();
}
