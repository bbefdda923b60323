/*
 * Binds a card block's JSON "data" object to CardBlockData and supplies CardBlockCreator as the
 * block's creator.
 */
package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.block.MultipleActionBlockData;

/** A card block: a list of card elements drawn in one card. */
public class CardBlockInfo extends BlockInfo<CardBlockContent, MultipleActionBlockData<CardBlockContent>.Actions> {
    private static final long serialVersionUID = 1L;

    /**
     * Typed as CardBlockData rather than the generic data type, so Jackson reads the card's
     * elements, theme and action into it.
     */
    @JsonProperty("data")
    private CardBlockData embeddedBlockData;

    @Override
    public CardBlockData getEmbeddedBlockData() {
        return embeddedBlockData;
    }

    @Override
    public CardBlockCreator getNewBlockCreator() {
        // The cast holds only if the superclass hands back the creator made in
        // getBlockCreatorInner; any other creator type would throw ClassCastException here.
        return (CardBlockCreator) super.getNewBlockCreator();
    }

    @Override
    protected BlockCreator getBlockCreatorInner() {
        return new CardBlockCreator();
    }
}
