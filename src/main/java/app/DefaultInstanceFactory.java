/*
 * Stateless Firebase component factory, used through its single INSTANCE, that ignores the
 * container and returns whatever ML Kit's Cleaner.create gives.
 */
package app;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.Cleaner;

public final class DefaultInstanceFactory implements ComponentFactory {

    public static final DefaultInstanceFactory INSTANCE = new DefaultInstanceFactory();

    @Override
    public final Object create(ComponentContainer container) {
        return Cleaner.create();
    }

    private DefaultInstanceFactory() {
    }
}
