package o;

/** A stream of values; {@link #just} makes one that holds a single value. */
public final class ValueStream<T> {
    private final T value;

    private ValueStream(T value) {
        this.value = value;
    }

    public static <T> ValueStream<T> just(T value) {
        return new ValueStream<>(value);
    }
}
