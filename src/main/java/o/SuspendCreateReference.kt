/*
 * Adapts a HeightFunction into a suspend function reference. The wrapped function becomes the
 * reference's receiver, and calling invoke runs a HeightCoroutine for that function within the
 * function's own coroutine context and returns its result.
 */
package o

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class SuspendCreateReference(
    function: kotlin.jvm.functions.Function0<*>
) : FunctionReferenceImpl(
    1,
    function,
    HeightFunction::class.java,
    "create",
    "create(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
), suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // The cast assumes the receiver is a HeightFunction, and RemoteFlowSource builds this
        // reference only after an isInstance check for that type.
        val factory = receiver as HeightFunction
        return withContext(
            factory.context as CoroutineContext,
            HeightCoroutine(factory, null) as suspend CoroutineScope.() -> Any?
        )
    }
}
