package o;

/**
 * The base that IndexMapper extends with index translation.
 */
public interface Module<T> {
}
