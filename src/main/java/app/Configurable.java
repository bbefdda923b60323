package app;

/** What a {@link Configurator} configures. */
public interface Configurable<T> {
}
