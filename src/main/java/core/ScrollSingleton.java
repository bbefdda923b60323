/*
 * A stateless sentinel whose instances all compare equal and share one class-based hash, so
 * INSTANCE and any other constructed copy are interchangeable as keys.
 */
package core;

public final class ScrollSingleton extends SentinelBase {
    public static final ScrollSingleton INSTANCE = new ScrollSingleton();

    @Deprecated
    public ScrollSingleton() {
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return ScrollSingleton.class.hashCode();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ScrollSingleton);
    }
}
