/*
 * Shows a separator with the base setup, theming and click handling unchanged; its holder keeps
 * the vSeparator view found in the layout, and the content type is TextContent.
 */
package com.prirero.android.models.block.common

import android.view.View
import android.view.ViewGroup
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.models.block.TextContent
import com.prirero.vibaa17.R

/** A line between blocks; it has no content of its own. */
class SeparatorBlockCreator : NewBlockCreator<TextContent, SeparatorBlockCreator.SeparatorBlockViewHolder>() {

    class SeparatorBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val separator: View = blockView.findViewById(R.id.vSeparator)
    }
}
