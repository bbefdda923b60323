/*
 * Base class whose toString() returns the text of the subclass-supplied delegate() object.
 */
package core;

public abstract class DelegatingBase {
    protected abstract Object delegate();

    protected DelegatingBase() {
    }

    public String toString() {
        return delegate().toString();
    }
}
