/*
 * Exposes the safe inset of a DisplayCutout for each of its four edges, and each getter returns
 * the cutout's value unchanged.
 */
package o

import android.view.DisplayCutout

object CutoutInsets {
    fun insetLeft(cutout: DisplayCutout): Int {

        return cutout.safeInsetLeft
    }

    fun insetTop(cutout: DisplayCutout): Int {

        return cutout.safeInsetTop
    }

    fun insetRight(cutout: DisplayCutout): Int {

        return cutout.safeInsetRight
    }

    fun insetBottom(cutout: DisplayCutout): Int {

        return cutout.safeInsetBottom
    }
}
