/*
 * Stateless singleton ComponentFactory. Its create returns a new ItemInfo on every call and takes
 * nothing from the AnimatedRectDrawable container it receives.
 */
package o;

import com.google.mlkit.common.internal.CommonComponentRegistrar;

public final class ItemInfoFactory implements ComponentFactory {
    public static final ItemInfoFactory INSTANCE;

    static {
        INSTANCE = new ItemInfoFactory();
    }

    @Override
    public final Object create(AnimatedRectDrawable container) {
        int registrarValue = CommonComponentRegistrar.IconCompatParcelizer;
        return new ItemInfo();
    }

    private ItemInfoFactory() {
    }
}
