package o;

/**
 * onComplete signals finishing without a value, unlike onSuccess.
 */
public interface MaybeObserver<T> {
   void onSubscribe(SubscriptionHandle handle);

   void onSuccess(T value);

   void onError(Throwable error);

   void onComplete();
}
