package com.prirero.android.utils

/**
 * The render values of a block whose data source says not to render its response: templates are
 * shown as they are written.
 */
object DoNotRenderValues : RenderValues() {
    private const val serialVersionUID = 1L
    private fun readResolve(): Any = DoNotRenderValues
}
