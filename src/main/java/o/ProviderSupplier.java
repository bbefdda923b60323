/*
 * Supplies values by handing a new ProviderHolder built from the module and scope to the module's
 * factory.
 */
package o;

public final class ProviderSupplier implements ValueSupplier {
    private ProviderScope scope;
    private ProviderModule module;

    public ProviderSupplier(ProviderScope providerScope, ProviderModule providerModule) {
        this.scope = providerScope;
        this.module = providerModule;
    }

    @Override // o.ValueSupplier
    public final Object get() {
        Factory factory;
        factory = this.module.factory;
        // Nothing is cached, so each get call runs the factory again.
        return factory.create(new ProviderHolder(this.module, this.scope));
    }
}
