package com.prirero.android.utils

/**
 * The render values of a block whose data source asks not to render its response: only the
 * app-wide values, and nothing of the loaded data is put into them.
 */
object DoNotRenderValues : RenderValues() {
    private const val serialVersionUID = 1L
}
