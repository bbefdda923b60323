/*
 * Evaluates the curve in the KDoc for any Number by widening it to Double, with all four
 * coefficients fixed at construction.
 */
package o

import kotlin.math.exp

/**
 * Computes f(x) = (a + bx) * exp(cx) + d
 */
class ExpFunction1(
        private val a: Double,
        private val b: Double,
        private val c: Double,
        private val d: Double
) : Function1<Number, Double> {
    override fun invoke(p1: Number): Double {
        val x = p1.toDouble()
        return (a + b * x) * exp(c * x) + d
    }
}
