/*
 * Two-argument callback that ignores its string and value entirely.
 */
package o

object NoopStringAction : (String, Any?) -> Unit {
    override fun invoke(p1: String, p2: Any?) {
    }
}
