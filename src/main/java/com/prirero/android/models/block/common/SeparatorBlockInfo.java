/*
 * Maps a separator block to a new SeparatorBlockCreator on each call; it decodes TextContent, the
 * same content type the toggle and text field blocks use.
 */
package com.prirero.android.models.block.common;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.TextContent;

/** A separator block (block_separator), shown by SeparatorBlockCreator. */
public class SeparatorBlockInfo extends AdjustableSizeBlockInfo<TextContent> {
    private static final long serialVersionUID = 1L;

    @Override
    protected BlockCreator getBlockCreatorInner() {
        return new SeparatorBlockCreator();
    }
}
