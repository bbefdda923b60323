package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** A list block (block_list): a title, a right button and rows loaded from "rows_ds", shown by ListBlockCreator. */
public class ListBlockInfo extends BlockInfo<ListContent, List<Action>> {
    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    private ListBlockData embeddedBlockData;

    @Override
    public ListBlockData getEmbeddedBlockData() {
        return embeddedBlockData;
    }

    @Override
    protected BlockCreator getBlockCreatorInner() {
        return new ListBlockCreator();
    }
}
