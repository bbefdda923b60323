/*
 * Supplies the elements color. It is a fixed packed color, with the constant moved into the high
 * 32 bits, when the toolbar flag is set, and otherwise the theme color at 0.9 alpha.
 */
package com.prirero.android.homefeed

import o.ColorBox
import o.ObservedValue

internal class ElementsColorLambda2_1(private val selected: ObservedValue<Boolean>) : Function0<ColorBox> {
    override fun invoke(): ColorBox {
        return ColorBox.wrap(if (HomeFeedComposeFragment.readToolbarFlag(selected)) {
            ColorBox.fromValue((4279769370L and 0xffffffffL) shl 32)
        } else {
            ColorBox.withAlpha(ColorBox.themeColor(), 0.9f)
        })
    }
}
