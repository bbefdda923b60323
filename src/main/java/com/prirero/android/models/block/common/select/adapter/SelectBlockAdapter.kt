/*
 * Binds a list of SelectableContent items into rows made of an optional icon and a title, and
 * reports the item of a tapped row to the SelectBlockItemListener. Each bind loads or hides the
 * icon, sets the text, applies contrast colors when custom appearance is on, and installs a click
 * listener for that row's item. The list is fixed at construction, so the adapter shows exactly
 * the items it was given, in their order.
 */
package com.prirero.android.models.block.common.select.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.block.common.select.SelectBlockCreator
import com.prirero.android.models.block.common.select.data.SelectableContent
import com.prirero.vibaa17.R
import common.ImageLoader

class SelectBlockAdapter(
    private val selectableItemList: List<SelectableContent>,
    private val selectableBlockItemListener: SelectBlockCreator.SelectBlockItemListener,
    private val contrastModeHelper: ContrastModeHelper
) : RecyclerView.Adapter<SelectBlockAdapter.SelectBlockItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectBlockItemViewHolder {

        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.block_selectable_item,
            parent,
            false
        )

        return SelectBlockItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return selectableItemList.size
    }

    override fun onBindViewHolder(selectBlockItemViewHolder: SelectBlockItemViewHolder, position: Int) {
        // Every part of the row is set on each bind, since a recycled holder still carries the
        // icon, text and listener of its previous item.
        selectableItemList[position].let { selectableContent ->
            loadOrHideImage(selectableContent.iconUrl, selectBlockItemViewHolder.selectableBlockImageView)
            loadText(selectableContent.title, selectBlockItemViewHolder.selectableBlockTextView)
            themeForContrastMode(selectBlockItemViewHolder)
            setOnClickListener(selectBlockItemViewHolder, position)
        }
    }

    private fun themeForContrastMode(viewHolder: SelectBlockItemViewHolder) {
        // Without custom appearance no colors are set here, so rows keep the colors defined in the
        // block_selectable_item layout.
        if (!contrastModeHelper.isCustomAppearance) {
            return
        }
        viewHolder.itemView.setBackgroundColor(contrastModeHelper.getColor(ContrastModeColor.Background3))
        viewHolder.selectableBlockImageView.imageTintList = ColorStateList.valueOf(
            contrastModeHelper.getColor(ContrastModeColor.Foreground2)
        )
        viewHolder.selectableBlockTextView.setTextColor(
            contrastModeHelper.getColor(
                ContrastModeColor.Foreground1
            )
        )
    }

    class SelectBlockItemViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        val selectableBlockImageView: ImageView = itemView.findViewById(R.id.selectableBlockImageView)
        val selectableBlockTextView: TextView = itemView.findViewById(R.id.selectableBlockTextView)
    }

    /**
     * An empty URL hides the icon with GONE, so the row collapses to text only. Otherwise the icon
     * is made visible again, which matters for a recycled row that was hidden before, and
     * ImageLoader fills it.
     */
    fun loadOrHideImage(imageUri: String, imageView: ImageView) {
        if (imageUri.isEmpty()) {
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            ImageLoader.load(imageUri, imageView)
        }

    }

    fun loadText(label: String, textView: TextView) {
        textView.text = label
    }

    fun setOnClickListener(selectBlockItemViewHolder: SelectBlockItemViewHolder, position: Int) {
        // The item is read once at bind time and captured, so a click reports the item that was
        // bound to this row.
        val selectableContent = selectableItemList[position]
        selectBlockItemViewHolder.itemView.setOnClickListener {
            selectableBlockItemListener.onSelectBlockItemSelected(selectableContent)
        }
    }
}
