/*
 * Shared RxJava Function that casts each input to ld, throwing ClassCastException for any other
 * type.
 */
package o;

import com.pspdfkit.internal.ld;

import io.reactivex.functions.Function;

public final class ToLdFunction implements Function {
    public static final ToLdFunction INSTANCE = new ToLdFunction();

    private ToLdFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return (ld) obj;
    }
}
