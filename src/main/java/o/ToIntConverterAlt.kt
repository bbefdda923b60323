/*
 * Same as ToIntConverter: casts to Number, narrows to Int.
 */
package o

import kotlin.jvm.functions.Function1

object ToIntConverterAlt : Function1<Any?, Int> {
    override fun invoke(value: Any?): Int {
        return (value as Number).toInt()
    }
}
