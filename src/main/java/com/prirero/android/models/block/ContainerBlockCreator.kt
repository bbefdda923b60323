package com.prirero.android.models.block

import android.view.View
import android.view.ViewGroup

/**
 * Handles blocks that hold other blocks (a list block's rows): it builds a creator for each inner
 * block, with this block's nav theme, in the given container.
 *
 * @param C Block content type
 * @param H Block view holder type
 */
abstract class ContainerBlockCreator<C : BlockContent, H : BlockCreator.BlockViewHolder> :
    BlockCreator<C, List<Action>, H>() {

    override fun setupActions(): BlockCreator<*, *, *>? {
        return this
    }

    /** A set-up and themed creator for each of the inner blocks, in their order. */
    protected fun buildNestedBlockCreators(
        blockInfos: List<BlockInfo<*, *>>,
        container: ViewGroup
    ): List<BlockCreator<*, *, *>> {
        return blockInfos.map { blockInfo ->
            blockInfo.newBlockCreator
                .withNavThemeDirectives(navThemeDirectives)
                .apply {
                    createNewBlockView(container, View.generateViewId(), elevated)
                    setupBlockView()
                    themeBlockView()
                }
        }
    }
}
