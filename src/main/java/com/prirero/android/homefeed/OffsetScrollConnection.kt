package com.prirero.android.homefeed

import o.`CombinedModifier$toString$1`
import o.`DrawerKt$ModalDrawer$1$2$3$1`
import o.`SizeKt$createWrapContentWidthModifier$2`
import o.`TextFieldKeyInputKt$textFieldKeyInput$2$1`

/**
 * Expects maxOffset >= 0, because coerceIn throws when -maxOffset is greater than 0.
 */
class OffsetScrollConnection internal constructor(
    private val state: `SizeKt$createWrapContentWidthModifier$2`<Float>,
    private val maxOffset: Float,
) : `DrawerKt$ModalDrawer$1$2$3$1` {
    override fun IconCompatParcelizer(available: Long, source: Int): Long {
        // Shift the state by the vertical delta, kept within [-maxOffset, 0]; nothing is consumed
        val delta = `TextFieldKeyInputKt$textFieldKeyInput$2$1`.AudioAttributesImplBaseParcelizer(available)
        val old = state.AudioAttributesCompatParcelizer()
        val new = old + delta
        // With maxOffset 40, old -10 and delta -50, the sum -60 is stored as -40.
        state.read(new.coerceIn(-maxOffset, 0f))
        return `TextFieldKeyInputKt$textFieldKeyInput$2$1`.AudioAttributesCompatParcelizer()
    }

    override suspend fun RemoteActionCompatParcelizer(available: Long) = `CombinedModifier$toString$1`.IconCompatParcelizer()

    /**
     * Nothing is taken after the child scrolls either.
     */
    override fun AudioAttributesCompatParcelizer(consumed: Long, available: Long, source: Int): Long =
        `TextFieldKeyInputKt$textFieldKeyInput$2$1`.AudioAttributesCompatParcelizer()

    override suspend fun AudioAttributesCompatParcelizer(consumed: Long, available: Long) = `CombinedModifier$toString$1`.IconCompatParcelizer()
}
