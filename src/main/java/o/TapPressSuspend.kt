// SuspendLambda is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package o

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

/**
 * Suspend lambda over a receiver that makes a single suspending call with a callback that runs
 * onPress, and then returns Unit.
 */
class TapPressSuspend(
    private val onPress: Function0<Unit>,
    continuation: Continuation<TapPressSuspend>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * A label of 0 means the call has not started, and 1 means it has been issued, so a resumed
     * run skips straight to the end.
     */
    private var label: Int = 0
    /**
     * scope is set by create before invokeSuspend casts and uses it as the receiver.
     */
    private var scope: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        if (label != 0) {
            // A label other than 0 or 1 means resume arrived without a prior invoke.
            if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            result.exceptionOrNull()?.let { throw it }
        } else {
            result.exceptionOrNull()?.let { throw it }
            val receiver = scope as `FloatingActionButtonKt$FloatingActionButton$2`
            label = 1
            // label is set to 1 first, so if the call suspends, the resumed run only rethrows a
            // failure or returns Unit.
            if (`SuspendAnimationKt$animate$3`.read(receiver, TapPressSuspendDismiss(onPress), this) == coroutineSuspended) {
                return coroutineSuspended
            }
        }
        return Unit
    }

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        val lambda = TapPressSuspend(onPress, continuation as Continuation<TapPressSuspend>)
        lambda.scope = value
        return lambda
    }

    /**
     * Each invoke builds a fresh instance through create, so every run has its own label and
     * scope, then starts it with a successful Unit result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as `FloatingActionButtonKt$FloatingActionButton$2`, p2 as Continuation<*>) as TapPressSuspend)
            .invokeSuspend(Result.success(Unit))
    }

}
