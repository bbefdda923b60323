package o

import kotlin.math.exp

/**
 * Computes f(x) = a * b * exp(bx) + c * d * exp(dx)
 */
class ExpFunction4(
        private val a: Double,
        private val b: Double,
        private val c: Double,
        private val d: Double
) : Function1<Number, Double> {
    override operator fun invoke(x: Number): Double {
        val value = x.toDouble()
        // This is the derivative of a*exp(b*x) + c*exp(d*x), i.e. of ExpFunction3 without e.
        return (a * b) * exp(b * value) + (c * d) * exp(d * value)
    }
}
