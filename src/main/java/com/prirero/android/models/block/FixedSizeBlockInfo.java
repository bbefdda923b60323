package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

/**
 * An old block type: drawn at the fixed height its UI info gives, its clicks running a list of
 * {@link Action}s.
 *
 * @param <C> content type
 */
public abstract class FixedSizeBlockInfo<C extends BlockContent> extends BlockInfo<C, List<Action>> {
    private static final long serialVersionUID = 1L;

    @JsonProperty("data")
    private BlockData<C, List<Action>> embeddedBlockData;

    @Override
    public BlockData<C, List<Action>> getEmbeddedBlockData() {
        return embeddedBlockData;
    }

    /** The full type of the data this block loads from its data source, for Jackson. */
    public abstract TypeReference<? extends BlockData<C, List<Action>>> getLazyDataType();
}
