package com.prirero.android.models.block.common;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.models.block.BlockCreator;

/** An attachment block: a photo or video picked from the gallery or taken with the camera dialog. */
public class AttachmentBlockInfo extends AdjustableSizeBlockInfo<AttachmentContent> {
    private static final long serialVersionUID = 1L;

    @Override
    protected BlockCreator getBlockCreatorInner() {
        return new AttachmentBlockCreator();
    }
}
