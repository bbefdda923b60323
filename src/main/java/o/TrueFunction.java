/*
 * Singleton Guava Function that ignores its input and returns Boolean.TRUE for any argument, null
 * included.
 */
package o;

public final class TrueFunction implements com.google.common.base.Function {
    public static final TrueFunction INSTANCE = new TrueFunction();

    @Override
    public final Object apply(Object obj) {
        return Boolean.TRUE;
    }

    private TrueFunction() {
    }
}
