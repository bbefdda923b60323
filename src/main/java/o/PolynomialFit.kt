/*
 * Holds polynomial coefficients as floats, together with a confidence value for the fit.
 */
package o

data class PolynomialFit(val coefficients: List<Float>, val confidence: Float)
