/*
 * Renders a list block: a container that shows up to rowsNumber nested row blocks plus an optional
 * right-hand button. setupBlockView sets the button text, then in a coroutine takes the first list
 * emitted by the block data's source loader, trims it, builds a nested creator per row and puts
 * their views into the row container. setupActions shows and wires the button only when deep-link
 * actions exist, and themeBlockView styles the button.
 */
package com.prirero.android.models.block

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.prirero.android.helpers.Themer
import com.prirero.android.models.ds.SourceLoader
import com.prirero.vibaa17.R
import common.DeepLinkLauncher
import o.DependencyContainer
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class ListBlockCreator :
    ContainerBlockCreator<ListContent, ListBlockCreator.ListBlockViewHolder>() {

    // number of blocks rendered in the list block
    var rowsNumber: Int = 3

    /**
     * Casts the base class's data; any other data type throws ClassCastException on first access.
     */
    override val blockData: ListBlockData
        get() = super.blockData as ListBlockData

    /**
     * Populate block view with content
     */
    override fun setupBlockView(): ListBlockCreator {
        super.setupBlockView()

        viewHolder!!.rightButtonView.text = optionalRender(blockContent!!.rightButtonText)

        // The coroutine finishes after this method has returned, so rows appear only once the
        // source emits; with no loader or no emission the container keeps its current children.
        DependencyContainer.scope.launch {
            // first value loaded from the row blocks source
            val rowBlocks = rowBlocksSourceLoader?.load<List<ListRowBlockInfo>>()?.firstOrNull()

            rowBlocks?.let {
                if (isSingleHeightBlock) {
                    rowsNumber = 1
                }
                // Example: 5 rows with rowsNumber 3 keep the first three; in a single-height block
                // rowsNumber becomes 1 and stays 1 for later calls, so one row is kept.
                val limitedRowBlocks = if (rowBlocks.size > rowsNumber)
                    rowBlocks.subList(0, rowsNumber) else rowBlocks

                val rowBlockCreators = buildNestedBlockCreators(
                    limitedRowBlocks,
                    viewHolder!!.rowBlocksContainer
                )

                // Cleared after the new creators are built, so a repeated setup replaces old rows
                // instead of appending to them.
                viewHolder!!.rowBlocksContainer.removeAllViews()

                rowBlockCreators.forEach { rowBlockCreator ->
                    val blockView = rowBlockCreator.viewHolder!!.blockView
                    if (isSingleHeightBlock) {
                        // Each row fills the single-height container instead of keeping its own
                        // layout params.
                        blockView.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
                    viewHolder!!.rowBlocksContainer.addView(blockView)
                }
            }
        }

        return this
    }

    override fun setupActions(): BlockCreator<*, *, *>? {
        if (rightButtonActions?.isNotEmpty() == true) {
            viewHolder!!.rightButtonView.setOnClickListener {
                DeepLinkLauncher.launch(
                    rightButtonActions
                )
            }
            viewHolder!!.rightButtonView.isClickable = true
            viewHolder!!.rightButtonView.visibility = View.VISIBLE
        } else {
            viewHolder!!.rightButtonView.isClickable = false
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when actions are absent.
            viewHolder!!.rightButtonView.visibility = View.INVISIBLE
        }

        return super.setupActions()
    }

    /**
     * Apply custom theme declarations
     */
    override fun themeBlockView(): ListBlockCreator {
        super.themeBlockView()

        val blockDirectives = this.blockDirectives
        Themer.applyDirectives("button", viewHolder!!.rightButtonView, blockDirectives)

        // Set after super.themeBlockView(), so this value wins over anything the base call sets.
        viewHolder!!.blockView.isClickable = false

        return this
    }

    /**
     * @return true if height of all contents is equal to "1 row" height, i.e. height of list block,
     * which is supposed to contain only one row
     */
    override val isSingleHeightBlock: Boolean
        get() {
            // Match of the container's height in whole pixels; before layout the height is 0, so
            // this is false.
            return viewHolder!!.blockListContainer.height == viewHolder!!.blockListContainer.context.resources.getDimensionPixelSize(
                R.dimen.single_latest_post_row_height
            )
        }

    val rowBlocksSourceLoader: SourceLoader?
        get() = blockData.sourceLoader

    val rightButtonActions: List<String>?
        get() = blockData.rightButtonActions

    /**
     * INNER VIEW HOLDER
     */
    class ListBlockViewHolder(blockView: ViewGroup) :
        BlockCreator.BlockViewHolder(blockView) {

        /**
         * Lookups run once at construction; a layout lacking one of these ids fails here, since
         * each result goes into a non-null type.
         */
        val blockListContainer: RelativeLayout = blockView.findViewById(R.id.block_list_container)
        val rightButtonView: Button = blockView.findViewById(R.id.block_right_button)
        val rowBlocksContainer: ViewGroup = blockView.findViewById(R.id.list_row_blocks_container)
    }
}
