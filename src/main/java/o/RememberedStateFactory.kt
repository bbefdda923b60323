/*
 * Builds and remembers a DrawIndicator that lays a translucent rectangle over content according to
 * three boolean flags. Inside nested replaceable groups, two boolean states are remembered once
 * and handed to watcher effects keyed on the source, and a third flag is collected from the
 * source. All three are wrapped in a RememberedState that is cached per source. At draw time the
 * first flag gives an overlay with alpha 0.3; otherwise either of the other two gives alpha 0.1.
 */
package o

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer

import androidx.fragment.app.strictmode.FragmentStrictMode

object RememberedStateFactory : IndicatorProvider {

        @Suppress("UNCHECKED_CAST")
        override fun rememberIndicator(source: FragmentStrictMode.write, composer: Composer): DrawIndicator {
            // Each startReplaceableGroup here is closed by an endReplaceableGroup in reverse
            // order, and the composer depends on that pairing to keep its slot structure
            // consistent.
            composer.startReplaceableGroup(1683566979)

            composer.startReplaceableGroup(-1692965168)

            composer.startReplaceableGroup(-492369756)
            var value0 = composer.rememberedValue()
            // The empty sentinel comes back only when this slot has nothing stored, so the state
            // is created once and the same instance is returned on every later recomposition.
            if (value0 === Composer.Companion.empty()) {
                value0 = ComposeElements.createMutableState(false, null)
                composer.updateRememberedValue(value0)
            }
            composer.endReplaceableGroup()
            val strongHighlight = value0 as MutableState<Boolean>
            // The watcher gets the same state instance that is later wrapped into RememberedState,
            // and the effect is keyed on source.
            WrapContentSizeModifier.launchEffect(source, StrongHighlightWatcher(source, strongHighlight, null), composer)
            composer.endReplaceableGroup()


            composer.startReplaceableGroup(1206586544)

            composer.startReplaceableGroup(-492369756)
            var value1 = composer.rememberedValue()
            if (value1 === Composer.Companion.empty()) {
                value1 = ComposeElements.createMutableState(false, null)
                composer.updateRememberedValue(value1)
            }
            composer.endReplaceableGroup()
            val lightHighlight = value1 as MutableState<Boolean>
            WrapContentSizeModifier.launchEffect(source, LightHighlightWatcher(source, lightHighlight, null), composer)
            composer.endReplaceableGroup()


            val extraHighlight: ItemProviderHolder<Boolean> = InteractionStateCollector.collectState(source, composer)

            composer.startReplaceableGroup(1157296644)

            // The drawer is rebuilt only when the source changes.
            val invalid = composer.changed(source)
            var cachedValue = composer.rememberedValue()
            // On first composition the slot is empty, so a RememberedState is built even when
            // changed(source) is false. Later, a new source yields a new wrapper around the same
            // two remembered states.
            if (invalid || cachedValue === Composer.Companion.empty()) {
                cachedValue = RememberedState(
                    strongHighlight as ItemProviderHolder<Boolean>,
                    lightHighlight as ItemProviderHolder<Boolean>,
                    extraHighlight
                )
                composer.updateRememberedValue(cachedValue)
            }
            composer.endReplaceableGroup()
            val rememberedState = cachedValue as RememberedState
            composer.endReplaceableGroup()
            return rememberedState

        }


        /**
         * Reads its three flag providers on every draw call, so new flag values take effect
         * without rebuilding this object.
         */
        internal class RememberedState(
            private val strongHighlight: ItemProviderHolder<Boolean>,
            private val lightHighlight: ItemProviderHolder<Boolean>,
            private val extraHighlight: ItemProviderHolder<Boolean>
        ) : DrawIndicator {
            override fun drawIndication(popupPositionState: PopupPositionState) {
                popupPositionState.drawContent()
                // The early return means that when the strong flag and another flag are both true,
                // only the 0.3 overlay is drawn and the two are never stacked.
                if (this.strongHighlight.currentValue()) {
                    DrawingScope.Defaults.drawRect(
                        popupPositionState as DrawingScope,
                        ColorFactory.withAlpha(
                            ColorFactory.baseColor(),
                            0.3f
                        ),
                        0L,
                        popupPositionState.currentSize(),
                        0.0f,
                        null, null,
                        0,
                        122, null
                    )
                    return
                }
                // This is reached only when the strong flag is false. If all three flags are
                // false, nothing is drawn over the content.
                if (this.lightHighlight.currentValue() ||
                    this.extraHighlight.currentValue()
                ) {

                    DrawingScope.Defaults.drawRect(
                        popupPositionState as DrawingScope,
                        ColorFactory.withAlpha(
                            ColorFactory.baseColor(),
                            0.1f
                        ),
                        0L,
                        popupPositionState.currentSize(),
                        0.0f,
                        null, null,
                        0,
                        122, null
                    )
                }
            }
        }
}
