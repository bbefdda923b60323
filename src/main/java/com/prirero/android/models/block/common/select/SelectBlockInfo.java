/*
 * Maps a select form block, whose content holds a placeholder, a list title and the choices, to a
 * new SelectBlockCreator on each call.
 */
package com.prirero.android.models.block.common.select;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.common.select.data.SelectContent;

/** A select form block (block_common_edit_select), shown by SelectBlockCreator. */
public class SelectBlockInfo extends AdjustableSizeBlockInfo<SelectContent> {
    private static final long serialVersionUID = 1L;

    @Override
    protected BlockCreator getBlockCreatorInner() {
        return new SelectBlockCreator();
    }
}
