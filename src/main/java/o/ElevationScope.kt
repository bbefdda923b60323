package o

import androidx.compose.ui.Modifier

/**
 * An element of Modifier that also exposes its ElevationState.
 */
interface ElevationScope : Modifier.Element {
    fun state(): ElevationState

    class Matcher(private val delegate: ScopeDelegate) {
        companion object {
            // Applies the predicate to the element itself.
            @JvmStatic
            fun matches(
                element: ElevationScope,
                predicate: (Modifier.Element) -> Boolean
            ) =
                predicate(element)
        }
    }
}
