package o;

import io.reactivex.internal.operators.flowable.FlowableCount;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

/**
 * Counts the items of a flow and emits the total as one Long when the flow completes.
 */
public final class SingleCount<T> extends SingleBase<Long> implements FuseableCount<Long> {
   private ItemFlow<T> source;

   public SingleCount(ItemFlow<T> source) {
      this.source = source;
   }

   @Override
   public final void subscribeActual(ValueObserver<? super Long> observer) {
      this.source.subscribe(new CountObserver(observer));
   }

   @Override
   public final ItemFlow<Long> fuseToFlowable() {
      return ErrorHandler.wrap(new FlowableCount(this.source));
   }

   static final class CountObserver implements Subscriber<Object>, Disposable {
      private Subscription upstream;
      private long count;
      private ValueObserver<? super Long> downstream;

      CountObserver(ValueObserver<? super Long> downstream) {
         this.downstream = downstream;
      }

      @Override
      public final void onSubscribe(Subscription subscription) {
         if (SubscriptionHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            this.downstream.onSubscribe(this);
            // Requests without limit so every item arrives. Items are counted, never stored.
            subscription.request(Long.MAX_VALUE);
         }

      }

      @Override
      public final void onNext(Object item) {
         ++this.count;
      }

      @Override
      public final void onError(Throwable error) {
         // Marking CANCELLED after the terminal event makes isDisposed report true.
         this.upstream = SubscriptionHelper.CANCELLED;
         this.downstream.onError(error);
      }

      @Override
      public final void onComplete() {
         this.upstream = SubscriptionHelper.CANCELLED;
         // An empty source completes with 0.
         this.downstream.onSuccess(this.count);
      }

      @Override
      public final void dispose() {
         // Once upstream is CANCELLED, isDisposed reports true.
         this.upstream.cancel();
         this.upstream = SubscriptionHelper.CANCELLED;
      }

      @Override
      public final boolean isDisposed() {
         return this.upstream == SubscriptionHelper.CANCELLED;
      }
   }
}
