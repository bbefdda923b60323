/*
 * Counts the items a Flowable emits and delivers the total as a single Long once the source
 * completes. subscribeActual subscribes a CountObserver that requests all items, adds one per
 * onNext and reports the count through onSuccess on completion. Errors are forwarded unchanged.
 * fuseToFlowable lets the same counting run as a Flowable via FlowableCount on the same source.
 */
package o;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.FuseToFlowable;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscription;

import io.reactivex.internal.operators.flowable.FlowableCount;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class SingleCount<T> extends Single<Long> implements FuseToFlowable<Long> {
   private Flowable<T> source;

   public SingleCount(Flowable<T> source) {
      this.source = source;
   }

   @Override
   public final void subscribeActual(SingleObserver<? super Long> observer) {
      this.source.subscribe(new CountObserver(observer));
   }

   @Override
   public final Flowable<Long> fuseToFlowable() {
      return RxJavaPlugins.onAssembly(new FlowableCount(this.source));
   }

   static final class CountObserver implements FlowableSubscriber<Object>, Disposable {
      private Subscription upstream;
      /**
       * Starts at zero, so a source that completes without items yields 0.
       */
      private long count;
      private SingleObserver<? super Long> downstream;

      CountObserver(SingleObserver<? super Long> downstream) {
         this.downstream = downstream;
      }

      @Override
      public final void onSubscribe(Subscription subscription) {
         if (SubscriptionHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            // Downstream receives its disposable before any request is made, so it can dispose
            // before items flow. The request of Long.MAX_VALUE then asks for every item with no
            // backpressure limit.
            this.downstream.onSubscribe(this);
            subscription.request(Long.MAX_VALUE);
         }

      }

      @Override
      public final void onNext(Object item) {
         ++this.count;
      }

      @Override
      public final void onError(Throwable error) {
         // Marking the upstream CANCELLED on termination makes isDisposed report true afterwards.
         this.upstream = SubscriptionHelper.CANCELLED;
         this.downstream.onError(error);
      }

      @Override
      public final void onComplete() {
         this.upstream = SubscriptionHelper.CANCELLED;
         this.downstream.onSuccess(this.count);
      }

      @Override
      public final void dispose() {
         // Cancels the live subscription first, then records the cancelled state that isDisposed
         // checks.
         this.upstream.cancel();
         this.upstream = SubscriptionHelper.CANCELLED;
      }

      @Override
      public final boolean isDisposed() {
         return this.upstream == SubscriptionHelper.CANCELLED;
      }
   }
}
