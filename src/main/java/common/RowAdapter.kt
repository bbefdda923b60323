/*
 * Shows paged BaseRowInfo items as rows through the inflater of one DecoratedNavDoc. Before
 * inflating and before binding, it sets that inflater's node to a nav JsonNode that is fetched
 * once from the loaded theme and then cached. Recycling a row clears its image.
 */
package common

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.BaseRowInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

class RowAdapter(
    private val navDoc: DecoratedNavDoc
) : PagingDataAdapter<BaseRowInfo, RecyclerView.ViewHolder>(diffCallback = RowDiffCallback) {

    private var cachedNav: JsonNode? = null
    var clickListener: OnRowClickListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BaseRowInflater.RowViewHolder
        val item = getItem(position) as BaseRowInfo
        navDoc.inflater?.apply {
            node = resolveNavNode()
            bind(viewHolder, item)
            applyTheme(viewHolder, item)
        }
        // The click handler is only replaced when a listener is set, so a recycled row bound while
        // clickListener is null keeps the handler from its earlier binding.
        clickListener?.let { listener ->
            viewHolder.itemView.setOnClickListener { listener.onRowClick(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return navDoc.inflater!!.run {
            node = resolveNavNode()
            createViewHolder(inflateRow(parent))
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as BaseRowInflater.RowViewHolder).apply {
            super.onViewRecycled(this)
            // Rows that have an image drop their bitmap and background and cancel any pending
            // Glide load, so a reused row does not show the previous item's image.
            imageView?.let { icon ->
                icon.background = null
                icon.setImageBitmap(null)
                Glide.with(icon.context).clear(icon)
            }
        }
    }

    /**
     * The first call reads the nav node from the theme and caches it, so theme changes made later
     * are not seen by this adapter.
     */
    private fun resolveNavNode() : JsonNode {
        val value = cachedNav ?: ThemeHelper.getInstance().loadedTheme().getNav(navDoc)
        cachedNav = value
        return value
    }

    /**
     * Both checks return false, so DiffUtil treats every item as new and rebinds every row on each
     * update.
     */
    object RowDiffCallback : DiffUtil.ItemCallback<BaseRowInfo>() {
        override fun areItemsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo): Boolean {
            return false
        }
    }

    interface OnRowClickListener {
        fun onRowClick(info: BaseRowInfo)
    }
}
