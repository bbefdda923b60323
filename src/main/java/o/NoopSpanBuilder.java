/*
 * A span builder that ignores any parent and always starts the shared NoopSpan.INSTANCE.
 */
package o;

final class NoopSpanBuilder implements Tracer.SpanBuilder {

    @Override
    public Tracer.SpanBuilder setParent(SpanContext remoteContext) {
        // The parent is discarded, and returning this keeps call chaining working.
        return this;
    }

    @Override
    public Span startSpan() {
        return NoopSpan.INSTANCE;
    }

    @Override
  public String toString() {
    return "NoopSpanBuilder";
  }
}
