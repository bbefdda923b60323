/*
 * Evaluates two exponential terms plus a constant for any Number input, converting it to Double
 * once and reusing it in both exponents.
 */
package o

import kotlin.math.exp

/**
 * Computes f(x) = a *exp(bx) + c * exp(dx) + e
 */
class ExpFunction3(
        private val a: Double,
        private val b: Double,
        private val c: Double,
        private val d: Double,
        private val e: Double
) : Function1<Number, Double> {
    override operator fun invoke(x: Number): Double {
        val value = x.toDouble()
        return a * exp(b * value) + c * exp(d * value) + e
    }
}
