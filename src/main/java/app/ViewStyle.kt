/*
 * Holds nullable resource ids and state drawables copied once from a mutable Builder.
 */
package app

import android.graphics.drawable.Drawable

/**
 * Every property reads the builder during construction, so changing the builder afterwards leaves
 * this instance unchanged; null marks a value that was never set.
 */
class ViewStyle(builder: Builder) {
    val titleRes: Int? = builder.titleRes

    val subtitleRes: Int? = builder.subtitleRes

    val iconRes: Int? = builder.iconRes

    val colorRes: Int? = builder.colorRes

    val textColorRes: Int? = builder.textColorRes

    val background: Drawable? = builder.background
    val pressedBackground: Drawable? = builder.pressedBackground
    val disabledBackground: Drawable? = builder.disabledBackground

    val icon: Drawable? = builder.icon
    val pressedIcon: Drawable? = builder.pressedIcon
    val disabledIcon: Drawable? = builder.disabledIcon
    val focusedIcon: Drawable? = builder.focusedIcon

    val placeholder: Drawable? = builder.placeholder
    val errorIcon: Drawable? = builder.errorIcon
    val overlay: Drawable? = builder.overlay

    /**
     * All fields start as null; set only the ones needed, then pass the builder to ViewStyle.
     */
    class Builder {
        var titleRes: Int? = null

        var subtitleRes: Int? = null

        var iconRes: Int? = null

        var colorRes: Int? = null

        var textColorRes: Int? = null

        var background: Drawable? = null
        var pressedBackground: Drawable? = null
        var disabledBackground: Drawable? = null

        var icon: Drawable? = null
        var pressedIcon: Drawable? = null
        var disabledIcon: Drawable? = null
        var focusedIcon: Drawable? = null

        var placeholder: Drawable? = null
        var errorIcon: Drawable? = null
        var overlay: Drawable? = null
    }
}
