package com.prirero.android.models.block

import shared.ScriptExecutor

/**
 * Handles the newer block types, whose data names its actions ([MultipleActionBlockData]): a click
 * on the block runs the block's own action, if it has one.
 *
 * @param C Block content type
 * @param H Block view holder type
 */
abstract class NewBlockCreator<C : BlockContent, H : BlockCreator.BlockViewHolder> :
    BlockCreator<C, MultipleActionBlockData<C>.Actions, H>() {

    override fun setupActions(): BlockCreator<*, *, *>? {
        val blockAction = actions?.blockAction
        viewHolder.blockView.setOnClickListener {
            if (blockAction != null) {
                ScriptExecutor.getInstance().executeAppScript(blockAction)
            }
        }
        return this
    }
}
