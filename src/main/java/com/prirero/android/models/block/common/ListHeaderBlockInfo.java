/*
 * Maps a list header block, whose content adds a subtitle, to a new ListHeaderBlockCreator on each
 * call.
 */
package com.prirero.android.models.block.common;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.models.block.BlockCreator;

public class ListHeaderBlockInfo extends AdjustableSizeBlockInfo<ListHeaderContent> {
    private static final long serialVersionUID = 1L;

    @Override
    protected BlockCreator getBlockCreatorInner() {
        return new ListHeaderBlockCreator();
    }
}
