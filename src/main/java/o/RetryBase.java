package o;

/**
 * The base that {@link Retry} binds to itself: a self-typed base whose subclasses name their own type.
 */
public abstract class RetryBase<T extends RetryBase<T>> {
}
