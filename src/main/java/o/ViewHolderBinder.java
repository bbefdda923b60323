/*
 * Binds a BoundItem using the given BindContext.
 */
package o;

public interface ViewHolderBinder {
    void bind(BoundItem item, BindContext context);
}
