/*
 * Generic marker interface that adds no members to BaseContract.
 */
package app;

public interface TypedContract<T> extends BaseContract<T> {
}
