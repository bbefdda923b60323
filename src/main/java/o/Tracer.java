package o;

import java.io.Closeable;

/**
 * Creates spans and moves span contexts into and out of carriers.
 */
public interface Tracer extends Closeable {

  /**
   * Returns a {@link SpanBuilder} used to create and start a new {@link Span}.
   *
   * @param spanName The name of the span.
   * @return The builder used to create and start a new {@code Span}.
   */
  SpanBuilder spanBuilder(String spanName);

  /**
   * Returns the current {@link Span}.
   */
  Span currentSpan();

  /**
   * Injects the span context into the given carrier.
   *
   * @param spanContext the {@code SpanContext} to inject
   * @param setter the {@link CarrierAccessor} used to write into the carrier.
   * @param carrier the carrier to inject the {@code SpanContext} into.
   * @param <C> carrier type
   */
  <C> void inject(SpanContext spanContext, CarrierAccessor<C> setter, C carrier);

  /**
   * Extracts a span context from the given carrier.
   *
   * @param getter the {@link CarrierAccessor} used to read from the carrier.
   * @param carrier the carrier to get the span context from.
   * @param <C> carrier type
   * @return the {@code SpanContext} extracted from the {@code carrier}.
   */
  <C> SpanContext extract(CarrierAccessor<C> getter, C carrier);

  /**
   * Narrows Closeable.close so callers need not catch IOException.
   */
  @Override
  void close();

  /** Builder class for {@link Span}. */
  interface SpanBuilder {

    /**
     * Sets the parent to use from the specified {@link SpanContext}.
     *
     * @param remoteParent the remote parent.
     * @return a builder.
     */
    SpanBuilder setParent(SpanContext remoteParent);

    /**
     * Starts a new {@link Span}.
     *
     * @return the newly created {@code Span}.
     */
    Span startSpan();
  }
}
