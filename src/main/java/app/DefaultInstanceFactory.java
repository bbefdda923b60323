package app;

public final class DefaultInstanceFactory implements InstanceFactory {

    public static final DefaultInstanceFactory INSTANCE = new DefaultInstanceFactory();

    @Override
    public final Object create(InstanceContainer container) {
        return InstanceRegistry.newInstance();
    }

    private DefaultInstanceFactory() {
    }
}
