/*
 * Looks up, once per inflated layout, the views that the top-level feed creators fill. It keeps
 * them in package-private fields that TopLevelFeedBlockCreator and its subclasses read directly.
 * The lookups run in the constructor, after the base holder is built from the same layout.
 */
package com.prirero.android.modules.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.android.models.block.BlockCreator;
import com.prirero.vibaa17.R;

/** The views every top-level feed post layout has (block_feed_topic and its elevated form). */
public class FeedViewHolder extends BlockCreator.BlockViewHolder {
    /**
     * Each field is null when the layout lacks its id, since findViewById returns null in that
     * case.
     */
    final ViewGroup mainLayout;
    final ViewGroup imageLayout;
    final ImageView imageView;
    final View playerVideoView;
    final ViewGroup llAttachments;
    final ImageView supplementaryImage;
    final TextView supplementaryText;
    final ViewGroup llFooterBlock;
    final ViewGroup moderatorFooter;
    /**
     * These are the footer's two action rows; setupFooter counts their children to decide whether
     * the footer shows.
     */
    final ViewGroup mLeftActions;
    final ViewGroup mRightActions;
    /** The video of the shown post, or null: FeedHelper takes its thumbnail from it. */
    String videoUrlWithPath;

    public FeedViewHolder(ViewGroup layout) {
        super(layout);
        mainLayout = layout.findViewById(R.id.tvMainLayout);
        imageLayout = layout.findViewById(R.id.rlImage);
        imageView = layout.findViewById(R.id.ivImage);
        playerVideoView = layout.findViewById(R.id.pvVideo);
        llAttachments = layout.findViewById(R.id.llAttachments);
        supplementaryImage = layout.findViewById(R.id.ivSupplementary);
        supplementaryText = layout.findViewById(R.id.tvSupplementary);
        llFooterBlock = layout.findViewById(R.id.llFooterBlock);
        moderatorFooter = layout.findViewById(R.id.llModeratorFooter);
        mLeftActions = layout.findViewById(R.id.llLeftActions);
        mRightActions = layout.findViewById(R.id.llRightActions);
    }
}
