/*
 * A stateless singleton span context whose trace ID, span ID and toString are all fixed values.
 */
package o;

/** Noop implementation of {@link SpanContext}. */
final class NoopSpanContext implements SpanContext {
  static final NoopSpanContext INSTANCE = new NoopSpanContext();

    @Override
    public String getTraceId() {
        return "";
    }

    @Override
  public String toString() {
    return "NoopSpanContext";
  }

    @Override
    public String getSpanId() {
        return "";
    }
}
