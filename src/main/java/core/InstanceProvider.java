/*
 * Holds one reference fixed at construction, possibly null, and hands back that same reference
 * from every get call.
 */
package core;

public final class InstanceProvider<T> implements Providers.Provider<T> {
    private final T value;

    static {
        new InstanceProvider<Object>(null);
    }

    public InstanceProvider(T reference) {
        this.value = reference;
    }

    @Override // core.Providers.Provider
    public final T get() {
        return value;
    }
}
