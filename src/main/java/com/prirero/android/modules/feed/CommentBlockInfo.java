/*
 * Ties the comment block's data, CommentContent, to its view code: each call of
 * getBlockCreatorInner builds a new CommentBlockCreator, so a creator is never reused between
 * calls.
 */
package com.prirero.android.modules.feed;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.modules.feed.data.CommentContent;

/** A feed comment block (block_feed_comment), shown by CommentBlockCreator. */
public class CommentBlockInfo extends AdjustableSizeBlockInfo<CommentContent> {
    private static final long serialVersionUID = 1L;

    @Override
    protected BlockCreator getBlockCreatorInner() {
        return new CommentBlockCreator();
    }
}
