/*
 * Singleton ComponentFactory that builds a PageChangeListeners from what the container's getAll
 * returns for the PageChangeListeners.Listener type. The listeners are collected once, each time
 * create runs.
 */
package o;

import com.google.mlkit.common.internal.CommonComponentRegistrar;

public final class PageChangeListenersFactory implements ComponentFactory {
    public static final PageChangeListenersFactory INSTANCE;

    static {
        INSTANCE = new PageChangeListenersFactory();
    }

    @Override
    public final Object create(AnimatedRectDrawable container) {
        int registrarValue = CommonComponentRegistrar.IconCompatParcelizer;
        return new PageChangeListeners(container.getAll(PageChangeListeners.Listener.class));
    }

    private PageChangeListenersFactory() {
    }
}
