package o

/**
 * An element of TextFieldRootBox that also exposes its ElevationState.
 */
interface ElevationScope : TextFieldRootBox.Element {
    fun state(): ElevationState

    class Matcher(private val delegate: ScopeDelegate) {
        companion object {
            // Applies the predicate to the element itself.
            @JvmStatic
            fun matches(
                element: ElevationScope,
                predicate: (TextFieldRootBox.Element) -> Boolean
            ) =
                predicate(element)
        }
    }
}
