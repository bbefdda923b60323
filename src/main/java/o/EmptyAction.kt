/*
 * Shared no-op function object that does nothing when invoked.
 */
package o

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
