/*
 * Ties the topic block's data, TopicContent, to its view code: each call of getBlockCreatorInner
 * builds a new TopicBlockCreator rather than reusing one.
 */
package com.prirero.android.modules.feed;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.modules.feed.data.TopicContent;

/** A feed topic block (block_feed_topic), shown by TopicBlockCreator. */
public class TopicBlockInfo extends AdjustableSizeBlockInfo<TopicContent> {
    private static final long serialVersionUID = 1L;

    @Override
    protected BlockCreator getBlockCreatorInner() {
        return new TopicBlockCreator();
    }
}
