package o;

/**
 * Stateless transform that ignores its input and always yields Boolean.TRUE; share INSTANCE.
 */
public final class TrueFunction implements Transform {
    public static final TrueFunction INSTANCE = new TrueFunction();

    @Override
    public final Object apply(Object obj) {
        return Boolean.TRUE;
    }

    private TrueFunction() {
    }
}
