/*
 * Supplies scroll tuning from the platform: the system scroll friction, read once at load, and a
 * fling decay spec built from the current screen density.
 */
package o

import android.view.ViewConfiguration
import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

private val friction = ViewConfiguration.getScrollFriction()
fun scrollFriction() = friction

@Composable
fun <T> rememberDensityState(): DecayAnimationSpec<T> {
    val density: Density = LocalDensity.current
    val densityVal = density.density
    // Keyed only on density, so a font-scale change keeps the old spec.
    return remember(densityVal) { SplineBasedFloatDecayAnimationSpec(density).generateDecayAnimationSpec() }
}
