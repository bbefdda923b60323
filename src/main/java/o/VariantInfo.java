/*
 * Abstract base exposing a variant count and index; its package-private constructor limits
 * subclasses to this package.
 */
package o;

public abstract class VariantInfo {
    VariantInfo() {
    }

    public abstract int variantCount();

    public abstract int variantIndex();
}
