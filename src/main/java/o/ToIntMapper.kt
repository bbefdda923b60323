/*
 * Casts its argument to Number and truncates it to Int, so null or a non-numeric value throws.
 */
package o

object ToIntMapper : (Any?) -> Int {
    override fun invoke(p1: Any?): Int {
        return (p1 as Number).toInt()
    }

}
