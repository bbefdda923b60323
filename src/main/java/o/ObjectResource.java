/*
 * Abstract holder exposing one value; the of factory wraps the given object in a
 * SimpleObjectResource.
 */
package o;

public abstract class ObjectResource {
    public static ObjectResource of(Object value) {
        return new SimpleObjectResource(value);
    }

    public abstract Object getValue();
}
