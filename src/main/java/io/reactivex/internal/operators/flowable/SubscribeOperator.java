/*
 * Adapts a FlowableOperator into a Flowable stage. On each subscription the operator wraps the
 * downstream Subscriber into one that accepts upstream items, and that wrapper is subscribed to
 * the source. Failures while building the wrapper are reported through RxJavaPlugins and reach the
 * caller as a NullPointerException.
 */
package io.reactivex.internal.operators.flowable;
import org.reactivestreams.Subscriber;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.FlowableOperator;
import io.reactivex.Flowable;

public final class SubscribeOperator<R, T> extends AbstractFlowableWithUpstream<T, R> {
    private FlowableOperator<? extends R, ? super T> operator;

    public SubscribeOperator(Flowable<T> source, FlowableOperator<? extends R, ? super T> operator) {
        super(source);
        this.operator = operator;
    }

    @Override
    public final void subscribeActual(Subscriber<? super R> subscriber) {
        try {
            Subscriber<? super T> read = this.operator.apply(subscriber);
            if (read != null) {
                this.source.subscribe(read);
                return;
            }
            throw new NullPointerException("Operator " + this.operator + " returned a null Subscriber");
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            RxJavaPlugins.onError(th);
            // Non-fatal errors leave only as a NullPointerException carrying the real cause, so
            // every failure has the same thrown type.
            NullPointerException nullPointerException = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            nullPointerException.initCause(th);
            throw rethrowUnchecked(nullPointerException);
        }
    }

    // Throws the given throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
