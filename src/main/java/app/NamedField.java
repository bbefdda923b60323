/*
 * Abstract base that holds a public, mutable name string for its subclasses.
 */
package app;

public abstract class NamedField<T> {

    public String name;

    public NamedField(String name) {
        this.name = name;
    }
}
