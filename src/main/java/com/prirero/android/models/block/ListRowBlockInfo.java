/*
 * A fixed-size list row block that returns a new ListRowBlockCreator on each call and declares its
 * lazy data type.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

public class ListRowBlockInfo extends FixedSizeBlockInfo<ListRowBlockContent> {
    private static final long serialVersionUID = 1L;

    @Override
    protected BlockCreator getBlockCreatorInner() {
        return new ListRowBlockCreator();
    }

    /**
     * The anonymous TypeReference subclass keeps ListRowBlockContent in the type at run time, so
     * Jackson decodes rows with it.
     */
    @Override
    public TypeReference<BlockData<ListRowBlockContent, List<Action>>> getLazyDataType() {
        return new TypeReference<BlockData<ListRowBlockContent, List<Action>>>() {};
    }
}
