/*
 * Calls first, then second, with the same value each time.
 */
package o

internal class PairedCallback(
    private val first: (Any) -> Unit,
    private val second: (Any) -> Unit,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        first(p1)
        second(p1)
    }
}
