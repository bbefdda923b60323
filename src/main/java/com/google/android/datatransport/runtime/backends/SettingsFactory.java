/*
 * Builds a CreationContextFactory for dependency injection from one Context and two Clock values,
 * each taken from its own provider and passed in constructor order.
 */
package com.google.android.datatransport.runtime.backends;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

public final class SettingsFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<Clock> storeProvider;
    private final Provider<Clock> secondStoreProvider;

    public SettingsFactory(Provider<Context> contextProvider, Provider<Clock> storeProvider, Provider<Clock> secondStoreProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.secondStoreProvider = secondStoreProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached here: every call asks all three providers again and builds a fresh
        // instance, so any sharing has to come from the providers.
        return new CreationContextFactory(this.contextProvider.get(), this.storeProvider.get(), this.secondStoreProvider.get());
    }
}
