/*
 * Declares a single callback that receives a Configurable target to set up.
 */
package app;

public interface Configurator {
    void configure(Configurable<?> target);
}
