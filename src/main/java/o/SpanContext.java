package o;

/**
 * Identifies a span: the trace it belongs to and its own id.
 */
public interface SpanContext {
    String getTraceId();

    String getSpanId();
}
