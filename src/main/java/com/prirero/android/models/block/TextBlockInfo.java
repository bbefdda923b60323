/*
 * A fixed-size text block that returns a new TextBlockCreator on each call and declares its lazy
 * data type.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

public class TextBlockInfo extends FixedSizeBlockInfo<TextContent> {
    private static final long serialVersionUID = 1L;

    @Override
    protected BlockCreator getBlockCreatorInner() {
        return new TextBlockCreator();
    }

    /**
     * The anonymous subclass keeps TextContent in the type at run time for Jackson.
     */
    @Override
    public TypeReference<BlockData<TextContent, List<Action>>> getLazyDataType() {
        return new TypeReference<BlockData<TextContent, List<Action>>>() {};
    }
}
