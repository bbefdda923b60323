package o

import androidx.compose.ui.Modifier
import androidx.compose.foundation.gestures.Orientation
import androidx.navigation.NavBackStackEntryState

/**
 * Holds the start and end padding as [FloatState] values and applies them
 * to a [Modifier] through [PaddingModifier].
 */
class DensityPadding : DensityModifier {

    /**
     * Holds the current start padding as a [Dimension] value.
     */
    val startPadding: FloatState = FloatStateFactory.create(
        Dimension.box(
            Dimension.defaultValue()
        ),
        null
    )

    /**
     * Holds the current end padding as a [Dimension] value.
     */
    val endPadding: FloatState = FloatStateFactory.create(
        Dimension.box(
            Dimension.defaultValue()
        ),
        null
    )

    /**
     * Reads the size from endPadding on every call, so a change to that state shows up the next
     * time padding is applied. The cast expects the state to hold a Dimension.
     */
    override fun paddingEnd(
        modifier: Modifier,
        value: Float
    ): Modifier {
        return PaddingModifier.end(
            modifier,
            Dimension.of((endPadding.value as Dimension).size)
        )
    }

    /**
     * Same as paddingEnd, but uses the size held in startPadding.
     */
    override fun paddingStart(
        modifier: Modifier,
        value: Float
    ): Modifier {
        return PaddingModifier.start(
            modifier,
            Dimension.of((startPadding.value as Dimension).size)
        )
    }

    /**
     * Key, type and content factories for list items.
     */
    class ItemFactories(
        val keyFactory: ((index: Int) -> Any)?,
        val typeFactory: (index: Int) -> Any,
        val content: (DensityModifier, Int, ItemComposer, Int) -> Unit
    )

    /**
     * Layout info that takes the measure result members from [delegate].
     */
    class ListLayoutInfo(
        val layout: NavBackStackEntryState.read?,
        val index: Int,
        val reverse: Boolean,
        val scrollFraction: Float,
        val delegate: ScrimDismissResult,
        private val items: List<LayoutItem>,
        private val viewportStart: Int,
        private val viewportEnd: Int,
        val itemCountValue: Int,

        private val fullSize: Boolean,
        private val orientation: Orientation,
        private val afterContentPadding: Int
    ) : LayoutInfo, ScrimDismissResult by delegate {

        /**
         * Invalidation, the key map, the last index and the before padding come from delegate.
         * Item count, viewport offsets and visible items come from the constructor values.
         */
        override fun invalidate() = delegate.invalidate()

        override val keyToIndexMap: Map<ItemKey, Int>
        get() = delegate.keyToIndexMap
        override val lastIndex: Int
        get() = delegate.lastIndex


        /**
         * This is itemCountValue as passed in, so it can differ from the number of visible items.
         */
        override val itemCount: Int
        get() = itemCountValue

        override val viewportEndOffset: Int
        get() = viewportEnd

        override val viewportStartOffset: Int
        get() = viewportStart

        override val visibleItemsInfo: List<LayoutItem>
        get() = items

        override val beforeContentPadding: Int
        get() = delegate.beforeContentPadding

    }

    /**
     * Data holder for item sizes with measure results.
     */
    class SizedValue(
        val size: Long,
        val measure: TextMeasureResult?,
        val tag: Any?
    )
}
