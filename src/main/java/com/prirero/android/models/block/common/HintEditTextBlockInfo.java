/*
 * Maps a text form block to a new HintEditTextBlockCreator on each call, whose input value is the
 * text in the field, empty if none.
 */
package com.prirero.android.models.block.common;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.TextContent;

/** A text form block (block_common_edit_text), shown by HintEditTextBlockCreator. */
public class HintEditTextBlockInfo extends AdjustableSizeBlockInfo<TextContent> {
    private static final long serialVersionUID = 1L;

    @Override
    protected BlockCreator getBlockCreatorInner() {
        return new HintEditTextBlockCreator();
    }
}
