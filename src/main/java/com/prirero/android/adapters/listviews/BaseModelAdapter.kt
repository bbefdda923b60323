/*
 * Backs a list view with BaseRowInfo rows rendered by the nav document's row inflater. addAll
 * stores the incoming rows, after processIncomingValues, as originalValues and shows them.
 * addAllToShow shows rows without touching that copy, so subclasses can display a subset while the
 * full set stays available. getView inflates a row once and keeps its view holder in the view's
 * tag, then binds on every call and reapplies the theme only when needed. Automatic change
 * notification stays off, so callers must call notifyDataSetChanged themselves.
 */
package com.prirero.android.adapters.listviews

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import app.BaseRowInflater

open class BaseModelAdapter<ND : RenderableNavDoc> : ArrayAdapter<BaseRowInfo> {

  /**
   * Full row set from the last addAll; each call replaces it rather than appending.
   */
  @JvmField
  protected var originalValues: MutableList<BaseRowInfo> = ArrayList()

  protected open var filteringFinishedListener: FilteringFinishedListener? = null
  protected lateinit var navDocument: ND

  private constructor(context: Context, resource: Int, textViewResourceId: Int) : super(context, resource, textViewResourceId)

  constructor(filteringFinishedListener: FilteringFinishedListener?,
              context: Context,
              navDocument: ND) : super(context, 0) {
    this.filteringFinishedListener = filteringFinishedListener
    this.navDocument = navDocument
    setNotifyOnChange(false)
  }

  private constructor(context: Context, resource: Int, infos: Array<BaseRowInfo>) : super(context, resource, 0, infos) {}

  private constructor(context: Context, list: List<Any>) : super(context, 0) {}

  constructor(context: Context, navDocument: ND) : this(null, context, navDocument)

  constructor(filteringFinishedListener: FilteringFinishedListener?,
              context: Context,
              navDocument: ND,
              list: List<BaseRowInfo>) : this(filteringFinishedListener, context, navDocument) {
    addAll(list)
  }

  constructor(context: Context, navDocument: ND, list: List<BaseRowInfo>) : this(null, context, navDocument, list)

  /**
   * originalValues is replaced but super.addAll appends, so two calls without clear show rows from
   * both while originalValues holds only the second batch.
   */
  override fun addAll(list: Collection<BaseRowInfo>) {
    // keep a copy of original rows collection
    originalValues = processIncomingValues(list)
    super.addAll(originalValues)
  }

  protected open fun processIncomingValues(values: Collection<BaseRowInfo>): MutableList<BaseRowInfo> {
    return ArrayList(values)
  }

  protected open fun addAllToShow(rowInfoList: List<BaseRowInfo>) {
    super.addAll(rowInfoList)
  }

  override fun getViewTypeCount(): Int {
    return 2
  }

  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    var itemView = convertView
    val rowInfo = getItem(position)
    val rowInflater = navDocument.inflater

    val themeDirectives = navThemeDirectives

    // stays true only for a recycled row without a row theme override, whose icon is not rebound
    var reuse = true
    if (itemView == null) {
      reuse = false
      rowInflater.node = themeDirectives
      itemView = rowInflater.inflateRow(parent)
      //Set tag to existing ViewHolder and then retrieve it on recycle
      rowInflater.createViewHolder(itemView).also { itemView.tag = it }
    }
    val holder = itemView.tag as BaseRowInflater.RowViewHolder
    // Any row theme override other than the MissingNode singleton forces the theme to be
    // reapplied, even on a recycled row.
    if (reuse && navDoc.rowThemeOverride !== MissingNode.getInstance()) {
      reuse = false
    }
    // The inflater belongs to the nav document and is shared by every row, so its node is set
    // again before each bind.
    rowInflater.node = themeDirectives
    rowInflater.bind(holder, rowInfo)
    if (!reuse) {
      rowInflater.applyTheme(holder, rowInfo)
    }

    return itemView
  }

  protected open val navThemeDirectives: JsonNode
    get() = ThemeHelper.getInstance().loadedTheme().getNav(navDoc)

  /**
   * ArrayAdapter turns automatic notification back on after notifyDataSetChanged; switching it off
   * again keeps later add or clear calls from notifying on their own.
   */
  override fun notifyDataSetChanged() {
    super.notifyDataSetChanged()
    setNotifyOnChange(false)
  }


  open fun destroy() {
    // Both the shown rows and the unfiltered copy are emptied.
    originalValues.clear()
    clear()
  }

  companion object {
    protected val TAG = "BaseModelAdapter"
  }

  open fun getOriginalValues(): List<BaseRowInfo> {
    return originalValues
  }

  protected open val navDoc: ND
    get() = navDocument
}
