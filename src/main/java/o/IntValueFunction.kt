/*
 * Casts a value to Number and truncates it to Int, so 2.9 becomes 2.
 */
package o

object IntValueFunction : (Any) -> Int {
    override fun invoke(value: Any): Int = (value as Number).toInt()
}
