/*
 * A single-method functional interface that maps an input fraction to an output float.
 */
package o

fun interface FloatInterpolator {
    fun interpolate(fraction: Float): Float
}
