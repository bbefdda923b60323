/*
 * Binding that builds a new ContextComponent on each get() from a Context and an options value,
 * each pulled from its own source.
 */
package o;

import android.content.Context;

public final class ResetFocusInfoProvider implements Bindings.Binding<ContextComponent> {
    private final ValueSource<ComponentSpec.Options> argProvider;
    private final ValueSource<Context> contextProvider;

    public ResetFocusInfoProvider(ValueSource<Context> contextProvider, ValueSource<ComponentSpec.Options> argProvider) {
        this.contextProvider = contextProvider;
        this.argProvider = argProvider;
    }

    @Override
    public final ContextComponent get() {
        // Both sources are queried anew on every call, and no instance is cached.
        return new ContextComponent(contextProvider.get(), argProvider.get());
    }
}
