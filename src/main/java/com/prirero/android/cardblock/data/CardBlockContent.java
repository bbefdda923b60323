package com.prirero.android.cardblock.data;

import com.prirero.android.models.block.BlockContent;

/** Content of a card block: its title; what the card shows is in its elements. */
public class CardBlockContent extends BlockContent {
    private static final long serialVersionUID = 1L;
}
