/*
 * Builds a tappable select block that shows a placeholder, opens a bottom sheet listing
 * SelectableContent items when tapped, and then shows the chosen item's title in place of the
 * placeholder. The base NewBlockCreator drives setup through setupBlockView, setupActions and
 * themeBlockView, and all of them read viewHolder, so a holder must be attached first, for example
 * through setViewHolder. A click hides the keyboard and builds a BottomSheetDialog whose
 * RecyclerView uses SelectBlockAdapter. It also passes a listener that stores the pick in the
 * holder, updates the text and dismisses the dialog. The holder's selectableContent is the shared
 * state: its id is the block's input value, and it is saved to and restored from a Bundle.
 */
package com.prirero.android.models.block.common.select

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.models.block.common.select.adapter.SelectBlockAdapter
import com.prirero.android.models.block.common.select.adapter.SelectBlockItemDecoration
import com.prirero.android.models.block.common.select.data.SelectContent
import com.prirero.android.models.block.common.select.data.SelectableContent
import com.prirero.vibaa17.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import o.DependencyContainer
import o.DeviceUtils
import shared.setOnDebouncedClickListener

class SelectBlockCreator : NewBlockCreator<SelectContent, SelectBlockCreator.SelectBlockViewHolder>() {

    /**
     * Callback from the sheet's adapter to this creator, invoked with the item the user tapped.
     */
    interface SelectBlockItemListener {
        fun onSelectBlockItemSelected(selectableContent: SelectableContent)
    }

    /**
     * Supplies the custom-appearance flag and the contrast colors used for the sheet background
     * and its title.
     */
    private val contrastModeHelper = DependencyContainer.stringBuffer

    /**
     * Assigned each time the sheet is shown and read by the selection listener to dismiss it;
     * being lateinit, reading it before the first click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog

    override fun setupBlockView() = apply {
        super.setupBlockView()
        setupViewHolder()
    }

    fun setupViewHolder() {
        // Until a selection is made or restored, the text shows the block's placeholder.
        viewHolder.selectBlockText.text = blockContent.placeHolder
    }

    override fun setupActions() = apply {
        setupListeners()
    }

    fun setupListeners() {
        viewHolder.blockView.setOnDebouncedClickListener {
            onBlockClicked()
        }
    }

    override fun themeBlockView() = apply {
        Themer.themeBackground(viewHolder.blockView, NullNode.instance, ContrastModeColor.Background3)
        Themer.themeTextColor(null, viewHolder.selectBlockText, NullNode.instance, ContrastModeColor.Foreground1)
        Themer.themeBackground(viewHolder.selectBlockDivider, NullNode.instance, ContrastModeColor.Background2)
    }

    fun onBlockClicked() {
        // Any open keyboard is closed before the sheet appears, with the select text passed as the
        // view it is hidden from.
        hideKeyboard()
        showBottomListSheet(blockContent.listTitle, blockContent.items)
    }

    internal fun hideKeyboard() = DeviceUtils.hideKeyboard(viewHolder.blockView.context, viewHolder.selectBlockText)

    fun showBottomListSheet(title: String, items: List<SelectableContent>) {
        viewHolder.itemView.context?.let {
            // The field is assigned before show, so the listener created here dismisses this same
            // dialog instance.
            bottomSheetDialog = createBottomSheetDialog(it, title, items, initSelectBlockItemListener())
            bottomSheetDialog.show()
        }
    }

    fun initSelectBlockItemListener(): SelectBlockItemListener {
        return object : SelectBlockItemListener {
            override fun onSelectBlockItemSelected(selectableContent: SelectableContent) {
                // The holder keeps the whole item, so getInputValue later returns its id and
                // getBundleToRestore can save it.
                viewHolder.selectableContent = selectableContent
                updateBlockText(selectableContent.title)
                bottomSheetDialog.dismiss()
            }
        }
    }

    override fun getBundleToRestore(): Bundle {
        return Bundle().apply {
            // Saves the current selection under the key "selectable"; before any pick this is the
            // default SelectableContent().
            putParcelable("selectable", viewHolder.selectableContent as Parcelable?)
        }
    }

    override fun restoreFromBundle(bundle: Bundle) {
        // Saved state is read from a nested bundle keyed "blocks_nav_" plus this block's input
        // key. If that bundle or its item is missing, the placeholder stays in place.
        bundle.getBundle("blocks_nav_$blockInputKey")?.run {
            getParcelable<SelectableContent>("selectable")?.let {
                // Only a selection with an id is restored
                if (it.id.isNotEmpty()) {
                    viewHolder.selectableContent = it
                    viewHolder.selectBlockText.text = it.title
                }
            }
        }
    }

    fun createBottomSheetDialog(
        context: Context,
        title: String,
        listOfItems: List<SelectableContent>,
        listener: SelectBlockItemListener
    ): BottomSheetDialog = BottomSheetDialog(context).apply {
        // The layout must provide the title TextView and the RecyclerView that withTitle and
        // withItems look up; if either view is missing, that step is skipped without error.
        setContentView(R.layout.block_select_list)
        // The sheet background is tinted only in contrast mode
        window
            ?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            ?.apply { setBackgroundResource(R.drawable.shape_block_select) }
            ?.takeIf { contrastModeHelper.isCustomAppearance }
                ?.let {
                    it.backgroundTintList = ColorStateList.valueOf(
                        contrastModeHelper.getColor(ContrastModeColor.Background3)
                    )
                }

        // Both helpers find their views in the content set above, so they must run after
        // setContentView.
        withTitle(title)
        withItems(listOfItems, listener)
    }

    fun BottomSheetDialog.withTitle(title: String) = apply {
        // The title text is always set, but Foreground1 is applied only when custom appearance is
        // on; otherwise the layout's own color stays.
        findViewById<TextView>(R.id.selectableBlockListTitle)?.apply {
            text = title
        }?.takeIf {
            contrastModeHelper.isCustomAppearance
        }?.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1))
    }

    fun BottomSheetDialog.withItems(
        selectableItems: List<SelectableContent>,
        selectBlockItemListener: SelectBlockItemListener
    ) = apply {
        val recyclerView = findViewById<RecyclerView>(R.id.selectableBlockListRecyclerView)
        // Each sheet gets a new adapter that holds the item list and the listener created for this
        // showing.
        val selectBlockAdapter = SelectBlockAdapter(selectableItems, selectBlockItemListener, DependencyContainer.stringBuffer)
        recyclerView?.addItemDecoration(
            SelectBlockItemDecoration(
                context
            )
        )
        recyclerView?.adapter = selectBlockAdapter
        // Rows are stacked vertically, one per line, with the decoration adding spacing and
        // dividers between them.
        val layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
        recyclerView?.layoutManager = layoutManager
    }

    fun updateBlockText(text: String) {
        viewHolder.selectBlockText.text = text
    }

    class SelectBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {

        val selectBlockText: TextView = blockView.findViewById(R.id.selectBlockText)
        val selectBlockDivider: View = blockView.findViewById(R.id.selectBlockDivider)

        /**
         * Starts as an empty SelectableContent, so the input value is that default id until a
         * selection or restore replaces it.
         */
        var selectableContent: SelectableContent = SelectableContent()

        override fun getInputValue(): Any {
            return selectableContent.id
        }
    }

    fun setViewHolder(viewHolder: SelectBlockViewHolder) {
        // Hands the holder to the base class.
        withViewHolder(viewHolder)
    }

}
