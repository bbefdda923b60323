/*
 * A tracer that does nothing. Every call returns a shared no-op scope manager, span builder or
 * span context; inject writes nothing to the carrier, and close has no effect.
 */
package o;

public final class NoopTracer implements Tracer {
    public static final Tracer INSTANCE = new NoopTracer();

    NoopTracer() {
    }

    @Override
    public final ScopeManager scopeManager() {
        return NoopScopeManager.INSTANCE;
    }

    @Override
    public final Tracer.SpanBuilder buildSpan(String operation) {
        // The operation name is ignored, and every call gets the same builder.
        return NoopSpanBuilderImpl.NOOP;
    }

    @Override
    public final <C> SpanContext extract(Format<C> textMapPropagationFormat, C carrier) {
        return NoopSpanContextImpl.INSTANCE;
    }

    @Override
    public final <C> void inject(SpanContext spanContext, Format<C> textMapPropagationFormat, C carrier) {
    }

    @Override
    public final void close() {
    }

    public final String toString() {
        return "NoopTracer";
    }
}
