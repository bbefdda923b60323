/*
 * Ties an empty-state block, whose content carries an image URL, to a new EmptyStateBlockCreator.
 */
package com.prirero.android.models.block;

public class EmptyStateBlockInfo extends AdjustableSizeBlockInfo<EmptyStateContent> {
    private static final long serialVersionUID = 1L;

    @Override
    protected BlockCreator getBlockCreatorInner() {
        return new EmptyStateBlockCreator();
    }
}
