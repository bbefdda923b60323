/*
 * A shared no-argument callback whose invocation does nothing at all.
 */
package o

object EmptyUnitLambda : () -> Unit {
    override fun invoke() {
    }
}
