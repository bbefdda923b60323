/*
 * Wraps an Executor so that a task which cannot be scheduled still ends its pending Task instead
 * of leaving it waiting. execute hands the runnable to the wrapped executor. If that call throws a
 * RuntimeException, it cancels the token source when cancellation was already requested, or
 * otherwise fails the TaskCompletionSource with the exception. In both cases it rethrows the
 * exception.
 */
package o;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class SafeWindowLayoutComponentProvider$isFoldingFeatureValid$1 implements Executor {
    private Executor executor;
    private CancellationToken cancellationToken;
    private CancellationTokenSource cancellationTokenSource;
    private TaskCompletionSource taskCompletionSource;

    @Override
    public final void execute(Runnable runnable) {
        // Copies the four fields to locals. The catch block then uses the same objects that were
        // in place when the call began.
        Executor executor = this.executor;
        CancellationToken cancellationToken = this.cancellationToken;
        CancellationTokenSource cancellationTokenSource = this.cancellationTokenSource;
        TaskCompletionSource taskCompletionSource = this.taskCompletionSource;
        try {
            executor.execute(runnable);
        } catch (RuntimeException e) {
            // Report the rejection to the pending task, then propagate it to the caller.
            if (cancellationToken.isCancellationRequested()) {
                // A cancelled caller sees a cancellation rather than the rejection error.
                cancellationTokenSource.cancel();
            } else {
                taskCompletionSource.setException(e);
            }
            throw e;
        }
    }

    /**
     * Nothing is null-checked here, but execute dereferences all four values, so each must be
     * non-null.
     */
    public SafeWindowLayoutComponentProvider$isFoldingFeatureValid$1(Executor executor, CancellationToken cancellationToken, CancellationTokenSource cancellationTokenSource, TaskCompletionSource taskCompletionSource) {
        this.executor = executor;
        this.cancellationToken = cancellationToken;
        this.cancellationTokenSource = cancellationTokenSource;
        this.taskCompletionSource = taskCompletionSource;
    }
}
