/*
 * RxJava consumer that ignores each emitted value and calls Resetter.access$5100 on the stored
 * target.
 */
package o;

import io.reactivex.functions.Consumer;

public final class ResetOnAccept implements Consumer {
    private ResetTarget target;

    public ResetOnAccept(ResetTarget target) {
        this.target = target;
    }

    @Override
    final public void accept(Object value) throws Exception {
        Resetter.access$5100(target);
    }
}
