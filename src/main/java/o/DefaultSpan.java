package o;

public interface DefaultSpan extends Span {

  /** Shared default span instance. */
  DefaultSpan INSTANCE = new NoopSpan();
}
