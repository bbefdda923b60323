/*
 * Singleton ComponentFactory that wraps the container's ItemInfo component in a new
 * PageTransformerHolder, so ItemInfo must be obtainable from the same container.
 */
package o;

public final class PageTransformerFactory implements ComponentFactory {
    public static final PageTransformerFactory INSTANCE;

    static {
        INSTANCE = new PageTransformerFactory();
    }

    @Override
    public final Object create(AnimatedRectDrawable container) {
        return new PageTransformerHolder(container.get(ItemInfo.class));
    }

    private PageTransformerFactory() {
    }
}
