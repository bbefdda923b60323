/*
 * Coroutine lambda whose invoke creates a fresh instance bound to the given continuation and runs
 * its body at once. The body rethrows any failed result and then calls
 * VirtualSessionWatcher.onVirtualSession with the captured watcher.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package o

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Suspend lambda with two parameters that hands its watcher to the watcher's handler on every call.
class SuspendCollectAction(
    private val watcher: VirtualSessionWatcher,
    continuation: Continuation<in SuspendCollectAction>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        VirtualSessionWatcher.onVirtualSession(watcher)
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p2 must be the continuation; p1 is passed to create but is not kept.
        return (create(p1, p2 as Continuation<*>) as SuspendCollectAction).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SuspendCollectAction(watcher, completion as Continuation<in SuspendCollectAction>) as Continuation<Unit>
    }
}
