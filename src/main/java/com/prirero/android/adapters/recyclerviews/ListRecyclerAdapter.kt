/*
 * Renders row info objects through the row inflater supplied by the nav document, styled by that
 * nav's directives from the loaded theme. The directives are looked up once, cached, and handed to
 * the inflater before every inflate and bind. Rows are stored in list, while displayed positions
 * index visibleList, which subclasses can override. clear and addAll change only the backing list
 * and do not notify the RecyclerView.
 */
package com.prirero.android.adapters.recyclerviews

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import app.BaseRowInflater

/**
 * List adapter for RecyclerView capable of rendering list of row info objects
 */
open class ListRecyclerAdapter<ND : RenderableNavDoc, VH : BaseRowInflater.RowViewHolder, I : BaseRowInfo>(@JvmField protected var navDoc: ND) : RecyclerView.Adapter<VH>() {
    private var navThemeDirective: JsonNode? = null
    protected var list: MutableList<I> = arrayListOf()
    private var itemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val rowInflater = navDoc.inflater
        rowInflater.node = getNavThemeDirectives()
        val itemView = rowInflater.inflateRow(parent)
        return rowInflater.createViewHolder(itemView) as VH
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = visibleList[position] as BaseRowInfo
        val rowInflater = navDoc.inflater
        rowInflater.node = getNavThemeDirectives()
        rowInflater.bind(holder, item)
        rowInflater.applyTheme(holder, item)

        if (itemClickListener != null) {
            // A listener set after rows are bound reaches them only when they are bound again.
            holder.itemView.setOnClickListener { itemClickListener!!.onItemClick(item) }
        }
    }

    override fun getItemCount(): Int {
        return visibleList.size
    }

    protected fun getNavThemeDirectives(): JsonNode? {
        // Only a non-null result is cached; a null lookup is repeated on the next call.
        if (navThemeDirective == null) {
            val themeHelper = ThemeHelper.getInstance().loadedTheme()
            navThemeDirective = themeHelper.getNav(navDoc)
        }
        return navThemeDirective
    }

    fun getNavDoc(): ND {
        return navDoc
    }

    val isEmpty: Boolean
        get() = list.isEmpty()

    fun clear() {
        list.clear()
    }

    fun addAll(list: List<I>) {
        this.list.addAll(list)
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    // Subclasses may choose to implement visible & initial list different way.
    open val visibleList: MutableList<I>
        get() = list

    open val initialValues: List<I>
        get() = list

    fun interface OnItemClickListener {
        fun onItemClick(rowInfo: BaseRowInfo)
    }
}
