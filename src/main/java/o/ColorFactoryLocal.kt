/*
 * Provides one Compose composition local of nullable Color; its default comes from SaverFactory,
 * which yields Color.Unspecified.
 */
package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

object ColorFactoryLocal {

    private val instance: ProvidableCompositionLocal<Color?>

    /**
     * Runs once, on first access to this object.
     */
    init {
        val function: Function0<Color?> = SaverFactory
        val factory = structuralEqualityPolicy<Color?>()
        // The structural policy means readers recompose only when a newly provided Color is
        // unequal by equals.
        instance = compositionLocalOf(factory, function)
    }

    val provider: ProvidableCompositionLocal<Color?>
        get() = instance
}
