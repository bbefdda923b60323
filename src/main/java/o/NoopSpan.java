/*
 * A span that records nothing. end does nothing, both setAttribute overloads return this same span
 * for chaining, and getContext returns NoopSpanContext.INSTANCE.
 */
package o;

final class NoopSpan implements DefaultSpan {
    @Override
    public final String toString() {
        return "NoopSpan";
    }

    @Override
    public final SpanContext getContext() {
        return NoopSpanContext.INSTANCE;
    }

    @Override
    public final void end() {
    }

    @Override
    public final SpanBase setAttribute(String str, String str2) {
        return this;
    }

    @Override
    public final SpanBase setAttribute(String str, Number number) {
        return this;
    }
}
