/*
 * Wraps a no-argument action and runs it on each invoke.
 */
package o

import kotlin.jvm.functions.Function0

internal class RetryAction(private val action: Function0<Unit>) : Function0<Unit> {
    override fun invoke() {
        this.action.invoke()
    }
}
