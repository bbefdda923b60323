package o

import androidx.compose.ui.Modifier
import android.util.Range

class RangeHolder(parcelizer: TextFieldMagnifierScope.TypedLookup) {

    val range: Range<Int>?

    init {
        val dateUnis: RangeEntry? = parcelizer.find(RangeEntry::class.java)
        // range stays null when the lookup holds no RangeEntry.
        this.range = dateUnis?.range
    }

    companion object {
        /**
         * Offsets the modifier horizontally by [x], keeping the vertical offset at zero.
         */
        fun offsetX(
            modifier: Modifier,
            x: Float
        ): Modifier {
            val y = DimensionValue.of(0.0f)
            // The inspector lambda is built only when inspection is enabled. Otherwise the
            // no-inspector placeholder is used and no RectToVectorTabLambda is created.
            val inspectorInfo: Function1<AndroidViewScope.InspectorInfo, Unit> =
                if (DraggableDefaults.isInspectorEnabled()) {
                    RectToVectorTabLambda(x, y)
                } else {
                    DraggableDefaults.noInspectorInfo()
                }
            return modifier.then(OffsetModifierElement(x, y, inspectorInfo))
        }

        /**
         * Offsets the modifier by the position that [offsetProvider] computes.
         */
        fun offset(
            modifier: Modifier,
            offsetProvider: (SnapshotApplyConflictException) -> StateListRetainAll
        ): Modifier {
            val function1: Function1<AndroidViewScope.InspectorInfo, Unit>
            if (DraggableDefaults.isInspectorEnabled()) {
                function1 = { info: AndroidViewScope.InspectorInfo ->
                    info.properties.elements.add(FocusEventListener("offset", offsetProvider))
                    Unit
                }
            } else {
                function1 = DraggableDefaults.noInspectorInfo()
            }
            return modifier.then(OffsetProviderElement(offsetProvider, function1))
        }
    }
}
