/*
 * A fixed-size image block that returns a new ImageBlockCreator on each call and declares how its
 * lazily loaded data decodes.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

public class ImageBlockInfo extends FixedSizeBlockInfo<ImageContent> {
    private static final long serialVersionUID = 1L;

    @Override
    protected BlockCreator getBlockCreatorInner() {
        return new ImageBlockCreator();
    }

    /**
     * The anonymous subclass keeps the full generic type at run time, which Jackson needs to build
     * ImageContent.
     */
    @Override
    public TypeReference<BlockData<ImageContent, List<Action>>> getLazyDataType() {
        return new TypeReference<BlockData<ImageContent, List<Action>>>() {};
    }
}
