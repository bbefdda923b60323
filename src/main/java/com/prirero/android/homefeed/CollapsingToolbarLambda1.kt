/*
 * Callback that expands the captured surface by calling setExpanded(true) each time it runs.
 */
package com.prirero.android.homefeed

import o.SurfaceCallback

internal class CollapsingToolbarLambda1(private val surface: SurfaceCallback) : Function0<Unit> {
    override fun invoke() {
        surface.setExpanded(true)
    }
}
