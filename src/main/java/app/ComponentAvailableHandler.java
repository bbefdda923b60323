/*
 * When a deferred component becomes available, stores the provider's result in the proxy's
 * availableComponent holder, after a logger level check whose answer is discarded.
 */
package app;

public final class ComponentAvailableHandler implements DeferredComponent.Handler {
    private ComponentProxy proxy;

    public ComponentAvailableHandler(ComponentProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public final void onAvailable(ComponentProvider provider) {
        ComponentProxy target = this.proxy;
        CrashlyticsLogger.getInstance().isLoggable(3);
        target.availableComponent.set((ProvidedComponent) provider.get());
    }
}
