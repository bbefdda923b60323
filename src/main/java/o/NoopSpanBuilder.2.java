/*
 * Exposes one shared no-op span builder as the constant NOOP.
 */
package o;

public interface NoopSpanBuilder extends Tracer.SpanBuilder {
    public static final NoopSpanBuilder NOOP = new NoopSpanBuilderImpl();
}
