/*
 * Two-argument callback that ignores both its string and its other argument.
 */
package o

object NoOpStringConsumer : (String, Any?) -> Unit {
   override fun invoke(value: String, other: Any?) {}
}
