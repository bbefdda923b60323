/*
 * Maps a switch block to a new ToggleBlockCreator on each call, whose input value is true only
 * while the switch is on.
 */
package com.prirero.android.models.block.common;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.TextContent;

/** A switch form block (block_toggle), shown by ToggleBlockCreator. */
public class ToggleBlockInfo extends AdjustableSizeBlockInfo<TextContent> {
    private static final long serialVersionUID = 1L;

    @Override
    protected BlockCreator getBlockCreatorInner() {
        return new ToggleBlockCreator();
    }
}
