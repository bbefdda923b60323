package o;

/** The tag under which the event-string click listeners log. */
final class LogTag {
    static final String TAG = "PrireRo";
}
