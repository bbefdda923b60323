package com.prirero.android.models.block

import o.ScriptInfoClickListener

/**
 * Handles the newer block types, whose data names its actions ([MultipleActionBlockData]): a click
 * on the block runs the block's own action (o.ScriptInfoClickListener), if it has one.
 *
 * @param C Block content type
 * @param H Block view holder type
 */
abstract class NewBlockCreator<C : BlockContent, H : BlockCreator.BlockViewHolder> :
    BlockCreator<C, MultipleActionBlockData<C>.Actions, H>() {

    override fun setupActions(): BlockCreator<*, *, *>? {
        actions?.blockAction?.let { viewHolder.blockView.setOnClickListener(ScriptInfoClickListener(it)) }
        return this
    }
}
