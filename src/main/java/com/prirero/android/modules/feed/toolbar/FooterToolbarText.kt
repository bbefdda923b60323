package com.prirero.android.modules.feed.toolbar

import android.content.Context
import android.graphics.Color
import android.util.TypedValue

/** How the labels of a block's footer toolbar look: the parent's padding kept, 14sp dark grey text. */
open class FooterToolbarText(context: Context) {
    open val removeLeftParentPadding = false
    open val removeRightParentPadding = false
    open val labelStyle = 0
    open val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, context.resources.displayMetrics)
    open val textColor = Color.DKGRAY
    open val marginLeft = 0
    open val marginRight = 0
}
