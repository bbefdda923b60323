package core;

/** Provider types. */
public final class Providers {
    private Providers() {
    }

    /** Supplies an instance of T. */
    public interface Provider<T> {
        T get();
    }
}
