package o;

import android.content.Context;

/**
 * Each get() pulls fresh values from all three providers and builds a new Settings.Holder.
 */
public final class SettingsFactory implements Factories.Factory<Settings.Holder> {
    private final Provider<Context> contextProvider;
    private final Provider<Store> storeProvider;
    private final Provider<Store> secondStoreProvider;

    public SettingsFactory(Provider<Context> contextProvider, Provider<Store> storeProvider, Provider<Store> secondStoreProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.secondStoreProvider = secondStoreProvider;
    }

    @Override
    public final Object get() {
        // Argument order matters: the context first, then the first store, then the second store.
        return new Settings.Holder(this.contextProvider.get(), this.storeProvider.get(), this.secondStoreProvider.get());
    }
}
