package com.prirero.android.modules.feed

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prirero.android.models.block.BlockContent
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.vibaa17.R

/**
 * An inline feed block (a reply, block_feed_inline) that InlineBlockInfo creates: the writer's
 * name over the reply, with the block's own click action.
 */
class InlineBlockCreator : NewBlockCreator<BlockContent, InlineBlockCreator.InlineBlockViewHolder>() {

    class InlineBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val commentView: TextView = blockView.findViewById(R.id.tvComment)
        val timeView: TextView = blockView.findViewById(R.id.tvTime)
        val imageView: ImageView = blockView.findViewById(R.id.ivCommentImage)
        val innerBlocks: LinearLayout = blockView.findViewById(R.id.llInnerBlocks)

        override fun getBlockTitleId(): Int = R.id.tvName
    }
}
