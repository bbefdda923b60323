package o;

/**
 * A crash report, as {@link onInterceptFocusSearch} holds it with its session id.
 */
public class isRemoved {
}
