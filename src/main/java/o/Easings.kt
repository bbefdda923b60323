/*
 * Defines shared easing curves: two cubic Bézier curves and a linear one that returns each
 * fraction unchanged.
 */
package o

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing

val FastOutSlowInEasing: Easing = CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f)
val LinearOutSlowInEasing: Easing = CubicBezierEasing(0.0f, 0.0f, 0.2f, 1.0f)
val LinearEasing: Easing = Easing { fraction -> fraction }
