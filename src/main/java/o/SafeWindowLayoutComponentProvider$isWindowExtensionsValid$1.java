/*
 * Holds an executor together with a runnable, both fixed at construction; no method here runs the
 * runnable.
 */
package o;

import java.util.concurrent.Executor;

final class SafeWindowLayoutComponentProvider$isWindowExtensionsValid$1 {
    final Executor executor;
    final Runnable runnable;

    SafeWindowLayoutComponentProvider$isWindowExtensionsValid$1(Executor executor, Runnable runnable) {
        this.executor = executor;
        this.runnable = runnable;
    }
}
