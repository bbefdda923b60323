package o;

/**
 * Attribute setters shared by every span; each returns the span for chaining.
 */
public interface SpanBase {
    SpanBase setAttribute(String key, String value);

    SpanBase setAttribute(String key, Number value);
}
