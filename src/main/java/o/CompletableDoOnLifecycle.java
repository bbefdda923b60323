/*
 * Wraps a completable source so that user callbacks run at each point of a subscription's life:
 * subscribe, error, completion, termination, after termination and disposal. subscribeActual puts
 * a DoOnCompletableObserver between the source and each downstream observer. That observer runs
 * the parent's callbacks before forwarding each signal. The inner observer's only state is the
 * upstream disposable. Once a failing subscribe callback sets it to DISPOSED, later error signals
 * go to the global plugin handler and completion is ignored. onTerminate runs before downstream is
 * told of termination, and onAfterTerminate runs after.
 */
package o;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class CompletableDoOnLifecycle extends Completable {
   private CompletableSource source;
   final Consumer<? super Disposable> onSubscribe;
   final Consumer<? super Throwable> onError;
   final Action onComplete;
   final Action onTerminate;
   final Action onAfterTerminate;
   final Action onDispose;

   public CompletableDoOnLifecycle(CompletableSource source, Consumer<? super Disposable> onSubscribe, Consumer<? super Throwable> onError, Action onComplete, Action onTerminate, Action onAfterTerminate, Action onDispose) {
      this.source = source;
      this.onSubscribe = onSubscribe;
      this.onError = onError;
      this.onComplete = onComplete;
      this.onTerminate = onTerminate;
      this.onAfterTerminate = onAfterTerminate;
      this.onDispose = onDispose;
   }

   @Override
   public final void subscribeActual(CompletableObserver observer) {
      this.source.subscribe(new DoOnCompletableObserver(observer));
   }

   /**
    * One instance per subscription. It is both the observer given to the source and the disposable
    * handed downstream, so downstream disposal passes through dispose() and runs onDispose.
    */
   final class DoOnCompletableObserver implements CompletableObserver, Disposable {
      private Disposable upstream;
      private CompletableDoOnLifecycle parent;
      private CompletableObserver downstream;

      DoOnCompletableObserver(CompletableObserver downstream) {
         this.parent = CompletableDoOnLifecycle.this;
         this.downstream = downstream;
      }

      @Override
      public final void onSubscribe(Disposable disposable) {
         // If the subscribe callback throws, the disposable is disposed and upstream is marked
         // DISPOSED. Downstream then gets an empty disposable followed by the error, so it still
         // sees a subscribe signal before its terminal one.
         try {
            this.parent.onSubscribe.accept(disposable);
         } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            disposable.dispose();
            this.upstream = DisposableHelper.DISPOSED;
            EmptyDisposable.error(error, this.downstream);
            return;
         }

         // validate accepts the disposable only when none has been set yet, so a repeated
         // onSubscribe is not forwarded downstream.
         if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
         }

      }

      @Override
      public final void onError(Throwable error) {
         // Upstream equals DISPOSED only after a failed subscribe callback, when downstream
         // already got an error, so a late error is routed to the plugin handler instead of being
         // a second terminal signal.
         if (this.upstream == DisposableHelper.DISPOSED) {
            RxJavaPlugins.onError(error);
         } else {
            // Both callbacks share one try block, so if onError throws, onTerminate is skipped.
            // Downstream then receives a CompositeException holding the source error and the
            // callback error.
            try {
               this.parent.onError.accept(error);
               this.parent.onTerminate.run();
            } catch (Throwable callbackError) {
               Exceptions.throwIfFatal(callbackError);
               error = new CompositeException(error, callbackError);
            }

            this.downstream.onError(error);

            // By now downstream has been notified, so a failure here cannot reach it and is
            // reported to the plugin handler.
            try {
               this.parent.onAfterTerminate.run();
            } catch (Throwable afterError) {
               Exceptions.throwIfFatal(afterError);
               RxJavaPlugins.onError(afterError);
            }
         }

      }

      @Override
      public final void onComplete() {
         if (this.upstream != DisposableHelper.DISPOSED) {
            // If onComplete or onTerminate throws, downstream receives that error instead of
            // completion, and onAfterTerminate is not run because of the early return.
            try {
               this.parent.onComplete.run();
               this.parent.onTerminate.run();
            } catch (Throwable error) {
               Exceptions.throwIfFatal(error);
               this.downstream.onError(error);
               return;
            }

            this.downstream.onComplete();

            try {
               this.parent.onAfterTerminate.run();
            } catch (Throwable afterError) {
               Exceptions.throwIfFatal(afterError);
               RxJavaPlugins.onError(afterError);
            }
         }

      }

      @Override
      public final void dispose() {
         // A failing onDispose is reported to the plugin handler, and the upstream is still
         // disposed afterwards.
         try {
            this.parent.onDispose.run();
         } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            RxJavaPlugins.onError(error);
         }

         this.upstream.dispose();
      }

      @Override
      public final boolean isDisposed() {
         // After a failed subscribe callback, upstream is DISPOSED, so this reports true.
         return this.upstream.isDisposed();
      }
   }
}
