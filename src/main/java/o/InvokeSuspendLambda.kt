/*
 * Wraps a plain no-argument function so that it can be called as a suspend function that returns
 * the function's result.
 */
package o

class InvokeSuspendLambda(
    private val function: kotlin.jvm.functions.Function0<*>
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return function.invoke()
    }
}
