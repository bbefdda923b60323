package o;

/**
 * A unit of traced work, started by a {@link Tracer.SpanBuilder} and closed by {@link #end()}.
 */
public interface Span extends SpanBase {
    SpanContext getContext();

    void end();
}
