package app

import android.view.View
import android.view.ViewGroup

/** Moves a call's video view into a tile: out of the group it was in, then filling the new one. */
object VideoViewAttacher {
    fun attach(view: View, group: ViewGroup) {
        if (view.parent === group) return
        (view.parent as? ViewGroup)?.removeView(view)
        group.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
