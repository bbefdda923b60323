/*
 * Casts the value to Number and narrows it to Int; throws otherwise.
 */
package o

import kotlin.jvm.functions.Function1

object ToIntConverter : Function1<Any?, Int> {
    override fun invoke(value: Any?): Int {
        return (value as Number).toInt()
    }
}
