package com.prirero.android.modules.feed

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prirero.android.models.block.BlockContent
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.vibaa17.R

/** A feed comment block (block_feed_comment): BlockType builds its view holder. */
abstract class CommentBlockCreator : NewBlockCreator<BlockContent, CommentBlockCreator.FeedCommentViewHolder>() {

    class FeedCommentViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val commentView: TextView? = blockView.findViewById(R.id.tvComment)
        val infoView: TextView? = blockView.findViewById(R.id.tvInfo)
        val imageView: ImageView? = blockView.findViewById(R.id.ivImage)
        val contextualMenuIcon: ImageView? = blockView.findViewById(R.id.ivContextualMenu)
        val innerBlocks: LinearLayout? = blockView.findViewById(R.id.llInnerBlocks)

        override fun getBlockTitleId(): Int = R.id.tvName
    }
}
