/*
 * Holds optional colour overrides and an appearance choice, and drives a view's show and hide
 * animations. The colour fields start null; getColor maps each ContrastModeColor entry to its
 * field and falls back to a caller-given colour while that field is unset. LayoutCallback answers
 * show and hide calls by running the animators of the VisibilityAnimation it wraps.
 */
package com.prirero.android.helpers

import android.graphics.Color
import android.view.View
import common.VisibilityAnimation
import common.VisibilityListener

class ContrastModeHelper private constructor(val themeHelper: ThemeHelper) {

    /**
     * Outside code can only use this no-argument constructor, so each instance takes its
     * ThemeHelper from ThemeHelper.getInstance().
     */
    constructor(): this(ThemeHelper.getInstance())

    enum class Appearance {
        Dark,
        Light,
        Default
    }

    var primaryColor: Int? = null
    var foreground1Color: Int? = null
    var foreground2Color: Int? = null
    var background1Color: Int? = null
    var background2Color: Int? = null
    var background3Color: Int? = null
    var background4Color: Int? = null
    var background5Color: Int? = null
    /**
     * Default means no custom appearance, so isCustomAppearance is true only for Dark or Light.
     */
    var appearance: Appearance = Appearance.Default

    val isCustomAppearance: Boolean
        get() {
            return this.appearance != Appearance.Default
        }

    @JvmOverloads
    fun getColor(color: ContrastModeColor, fallback:Int = Color.WHITE): Int {
        // This when is an expression with no else branch, so a new ContrastModeColor entry will
        // not compile until a branch is added here.
        return when(color){
            ContrastModeColor.Primary -> this.primaryColor
            ContrastModeColor.Foreground1 -> this.foreground1Color
            ContrastModeColor.Foreground2 -> this.foreground2Color
            ContrastModeColor.Background1 -> this.background1Color
            ContrastModeColor.Background2 -> this.background2Color
            ContrastModeColor.Background3 -> this.background3Color
            ContrastModeColor.Background4 -> this.background4Color
            ContrastModeColor.Background5 -> this.background5Color
        } ?: fallback
    }

    class LayoutCallback(private val layout: VisibilityAnimation) : VisibilityListener {
        override fun show() {
            // A running hide animation is cancelled before anything else, even when the view is
            // not made visible below.
            this.layout.hideAnimator.cancel()
            // Only an INVISIBLE view is shown; a VISIBLE or GONE view starts no show animation.
            if (this.layout.view.visibility == View.INVISIBLE) {
                this.layout.view.visibility = View.VISIBLE
                this.layout.prepare()
                this.layout.showAnimator.start()
            }
        }

        override fun hide() {
            // Hiding prepares and starts the hide animator whatever the view's current visibility,
            // and leaves the visibility value unchanged.
            this.layout.prepare()
            this.layout.hideAnimator.start()
        }
    }
}
