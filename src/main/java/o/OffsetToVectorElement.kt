/*
 * Describes a layout element that turns incoming constraints into new ones through remoteAction,
 * with Defaults supplying stub DataFormatDetector members and companion helpers. The helpers treat
 * a single element as a whole modifier chain: fold and any call their lambda once on it, and chain
 * joins it with another modifier unless that one is empty. measure calls remoteAction, passes its
 * result and the incoming value through ConstraintsUtils.constrain, then measures with the
 * outcome. It lays the measured child out at its own size, placed at zero offset.
 */
package o

import androidx.compose.ui.Modifier
import androidx.camera.core.impl.SessionConfig

interface OffsetToVectorElement : ModalBottomSheetLayoutScope {
    fun remoteAction(contextHolder: ScrimDismissContext, scope: ScrimDismissScope, size: Long): Long

    class Defaults : DataFormatDetector {
        override fun setGravity(value: Boolean) {}

        override fun onSizeChanged(size: android.util.Size, config: SessionConfig.write) {}

        override fun getGravity(): Gravity? {
            return null
        }

        override fun isValid(gravity: Gravity): Boolean {
            return false
        }

        companion object {
            inline fun <R> fold(
                element: OffsetToVectorElement,
                initial: R,
                operation: (R, Modifier.Element) -> R
            ): R = operation(initial, element)

            inline fun <R> foldWith(
                element: OffsetToVectorElement,
                initial: R,
                noinline operation: (Modifier.Element, R) -> R
            ): R = operation(element, initial)

            inline fun any(
                element: OffsetToVectorElement,
                predicate: (Modifier.Element) -> Boolean
            ): Boolean = predicate(element)

            inline fun chain(element: OffsetToVectorElement, operator: Modifier): Modifier {
                // Joining with the empty Modifier would add nothing, so the element is returned
                // alone.
                return if (operator != Modifier) ChainCombinedElement(element, operator) else element
            }

            fun measure(
                element: OffsetToVectorElement,
                context: ScrimDismissContext,
                scope: ScrimDismissScope,
                size: Long
            ): ScrimDismissResult {
                val measurable: TextMeasureResult = scope.measure(
                    ConstraintsUtils.constrain(
                        size,
                        element.remoteAction(context, scope, size)
                    )
                )
                val i = measurable.width
                val i2 = measurable.height
                // The layout takes exactly the measured width and height and declares no alignment
                // lines.
                return context.layout(
                    i,
                    i2,
                    emptyMap()
                ) { TextMeasureResult.PlacementScope.place(it, measurable, StateListRetainAll.zero(), null) }
            }
        }
    }
}
