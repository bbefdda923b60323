package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A newer block type: as high as its content, with named actions.
 *
 * @param <C> content type
 */
public abstract class AdjustableSizeBlockInfo<C extends BlockContent> extends BlockInfo<C, MultipleActionBlockData<C>.Actions> {
    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    private MultipleActionBlockData<C> embeddedBlockData;

    @Override
    public MultipleActionBlockData<C> getEmbeddedBlockData() {
        return embeddedBlockData;
    }
}
