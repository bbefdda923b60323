/*
 * Evaluates (b(1 + cx) + dc)·exp(cx), which is the derivative of (d + bx)·exp(cx), for any Number
 * input.
 */
package o

import kotlin.math.exp

class ExpFunction2(
    private val b: Double,
    private val c: Double,
    private val d: Double
) : Function1<Number, Double> {
    override fun invoke(x: Number): Double {
        val cx = x.toDouble() * c
        return (b * (1.0 + cx) + d * c) * exp(cx)
    }
}
