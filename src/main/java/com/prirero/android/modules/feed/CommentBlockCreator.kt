/*
 * Fills a feed comment's views from its CommentContent by running the shared post steps of
 * TopLevelFeedBlockCreator in a fixed order inside setupBlockView. FeedCommentViewHolder binds the
 * extra views of the comment layout. Data flows from blockContent and the block's actions into the
 * holder's views.
 */
package com.prirero.android.modules.feed

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prirero.android.helpers.FeedHelper
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.CommentContent
import com.prirero.vibaa17.R

/**
 * A feed comment block (block_feed_comment): the writer and channel, the time/company/position
 * line, the message with its expand button, the image or video, attachments, the "..." menu and
 * the moderator bar, as a topic shows them.
 */
class CommentBlockCreator : TopLevelFeedBlockCreator<CommentContent, CommentBlockCreator.FeedCommentViewHolder>() {

    override fun setupBlockView() = apply {
        super.setupBlockView()
        val content = blockContent
        viewHolder.titleView?.let { setupPaxNameAndFeedChannel(it) }
        // Null or empty parts are dropped before joining, so time "2h", no company and position
        // "Host" give "2h • Host". With all three empty the line is blank.
        viewHolder.infoView.text = listOf(content.time, content.company, content.position).filter { !it.isNullOrEmpty() }.joinToString(" • ")
        // This must come before displayImage, because it stores the video URL in the holder that
        // displayImage is then passed.
        setupVideoView()
        placeText(content.message, viewHolder.commentView, viewHolder.btnExpand, viewHolder.llAttachments, content.isShowFullText)
        FeedHelper.displayImage(content.commentImageUrl, viewHolder.imageLayout, viewHolder.imageView, content.isVideoContent, viewHolder.videoUrlWithPath, content.imageAspectRatio)
        addAttachments(viewHolder.llAttachments, content.attachments)
        // Read once so that the menu icon, its click handler and the moderator bar all use the
        // same actions; the value may be null.
        val blockActions: MultipleActionBlockData<CommentContent>.Actions? = actions
        setupContextualMenu(viewHolder.contextualMenuIcon, blockActions?.feedContextualMenu)
        viewHolder.contextualMenuIcon.setOnClickListener { showContextualMenu(it, blockActions?.feedContextualMenu) }
        setupSupplementaryImage(viewHolder.supplementaryImage)
        setupModeratorToolbar(viewHolder.moderatorFooter, blockActions?.moderatorActions)
        applyBottomPadding()
    }

    class FeedCommentViewHolder(blockView: ViewGroup) : FeedViewHolder(blockView) {
        val commentView: TextView = blockView.findViewById(R.id.tvComment)
        val infoView: TextView = blockView.findViewById(R.id.tvInfo)
        val btnExpand: TextView = blockView.findViewById(R.id.btnExpand)
        val contextualMenuIcon: ImageView = blockView.findViewById(R.id.ivContextualMenu)
        /**
         * Nullable, because findViewById returns null when the layout has no llInnerBlocks.
         */
        val innerBlocks: LinearLayout? = blockView.findViewById(R.id.llInnerBlocks)

        override fun getBlockTitleId(): Int = R.id.tvName
    }
}
