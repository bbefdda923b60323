/*
 * Turns a flat list of session rows into an expandable list. buildSessionGroups scans rows by
 * agenda_type: each Master or Regular row opens a group at its flat index, and Track rows
 * following a Master become its children, found at group index plus child position plus one.
 * Filtering and search start from the unfiltered rows and keep a Master only when one of its
 * Tracks survives. Observers register with the adapter's own DataSetObservable, which
 * notifyDataSetChanged and notifyDataSetInvalidated feed in place of ArrayAdapter's.
 */
package com.prirero.android.adapters.listviews

import android.content.Context
import android.database.DataSetObservable
import android.database.DataSetObserver
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ExpandableListAdapter
import android.widget.Filter
import android.widget.HeterogeneousExpandableList
import android.widget.ImageView
import android.widget.TextView
import com.prirero.android.fragments.SessionsNavFragment.SessionType
import com.prirero.android.models.FilterSettings
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo
import com.prirero.vibaa17.R
import app.BaseRowInflater
import java.util.Locale

open class SessionsModelAdapter(filteringFinishedListener: FilteringFinishedListener?,
                           context: Context, navDocument: SessionsNavDoc,
                           list: List<BaseRowInfo>) : FilterableModelAdapter<SessionsNavDoc>(filteringFinishedListener, context, navDocument, list), ExpandableListAdapter, HeterogeneousExpandableList {
  /**
   * ExpandableListView observers are held here, apart from the observers ArrayAdapter keeps.
   */
  private val mDataSetObservable = DataSetObservable()


  override fun onGroupCollapsed(groupPosition: Int) {}

  override fun onGroupExpanded(groupPosition: Int) {}

  /**
   * One group header: groupPositionIndex is the header row's flat index, and groupLength counts
   * the Track rows placed under it.
   */
  protected inner class SessionGroup(groupPositionIndex: Int, groupType: String) {

    val groupPositionIndex: Int

    var groupLength = 0

    val groupType: String

    init {
      this.groupPositionIndex = groupPositionIndex
      this.groupType = groupType
    }
  }

  protected val mSessionGroups: MutableList<SessionGroup> = ArrayList()

  init {
    buildSessionGroups(list)
  }

  /**
   * Example: rows Master, Track, Track, Regular, Track give groups (0, master, 2) and (3, regular,
   * 0); the last Track is not counted because the current group is Regular. Rows without
   * agenda_type still advance the index but join no group. Groups are appended to mSessionGroups,
   * which only clear() empties.
   */
  protected open fun buildSessionGroups(list: List<BaseRowInfo>) {
    var currentGroup: SessionGroup? = null
    var itemCount = 0
    for (rowInfo in list) {
      if (rowInfo.renderValues.containsKey("agenda_type")) {
        val sessionType = SessionType.fromMap(rowInfo.renderValues)

        if (sessionType == SessionType.Master) {
          // create new group because previous group is finished
          currentGroup = SessionGroup(itemCount, sessionType.type)
          mSessionGroups.add(currentGroup)

        } else if (sessionType == SessionType.Regular) {
          // create new group because previous group is finished
          currentGroup = SessionGroup(itemCount, sessionType.type)
          mSessionGroups.add(currentGroup)

        } else if (sessionType == SessionType.Track
            && currentGroup != null
            && currentGroup.groupType.equals(SessionType.Master.type, ignoreCase = true)) {

          currentGroup.groupLength++
        }
      }

      itemCount++
    }
  }

  /**
   * Rows cannot be added one at a time; any call throws UnsupportedOperationException.
   */
  override fun add(rowInfo: BaseRowInfo) {
    throw UnsupportedOperationException()
  }

  override fun addAllToShow(list: List<BaseRowInfo>) {
    super.addAllToShow(list)
    // Groups for the shown rows are appended, with indexes counted from the start of this list.
    buildSessionGroups(list)
  }

  override fun areAllItemsEnabled(): Boolean {
    return true
  }

  override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
    return true
  }

  override fun getChild(groupPosition: Int, childPosition: Int): BaseRowInfo {
    // Child positions skip the header row, so child 0 of a group at index 3 is item 4.
    return getItem(mSessionGroups[groupPosition].groupPositionIndex + childPosition + 1)//0 is reserved for parent
  }

  /**
   * Every child reports id 0.
   */
  override fun getChildId(groupPosition: Int, childPosition: Int): Long {
    return 0
  }

  override fun getChildrenCount(groupPosition: Int): Int {
    return mSessionGroups[groupPosition].groupLength
  }

  override fun getChildType(groupPosition: Int, childPosition: Int): Int {
    return 0
  }

  override fun getChildTypeCount(): Int {
    return 1
  }

  override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
    return getView(mSessionGroups[groupPosition].groupPositionIndex + childPosition + 1, convertView, parent)//0 is reserved for group
  }

  override fun getCombinedChildId(groupId: Long, childId: Long): Long {
    // Sets the top bit to mark a child, puts the group id masked to 31 bits into bits 32 to 62,
    // and ORs in the child id; group 2, child 0 gives 0x8000000200000000.
    return Long.MIN_VALUE or (groupId and 0x7FFFFFFF shl 32) or childId
  }

  override fun getCombinedGroupId(groupId: Long): Long {
    // Same layout without the top bit, so group 2 gives 0x200000000 and never equals a child id.
    return groupId and 0x7FFFFFFF shl 32
  }

  override fun getFilter(): ModelFilter {
    // Built on first request and reused afterwards.
    if (modelFilter == null)
      modelFilter = SessionModelFilter(filteringFinishedListener)
    return modelFilter!!
  }

  override fun getGroup(groupPosition: Int): BaseSessionRowInfo {
    return getItem(mSessionGroups[groupPosition].groupPositionIndex) as BaseSessionRowInfo
  }

  override fun getGroupCount(): Int {
    return mSessionGroups.size
  }

  override fun getGroupId(groupPosition: Int): Long {
    return groupPosition.toLong()
  }

  override fun getGroupType(groupPosition: Int): Int {
    // Master groups report type 1 and all others 0, matching the two group types declared below.
    return if (mSessionGroups[groupPosition].groupType.equals("master", ignoreCase = true)) 1 else 0
  }

  override fun getGroupTypeCount(): Int {
    return 2
  }

  override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
    val view = getView(mSessionGroups[groupPosition].groupPositionIndex, convertView, parent)

    val expanderArrow = view.findViewById<ImageView>(R.id.expander)
    if (expanderArrow != null) {
      // The arrow turns to 0 degrees when expanded and -90 when collapsed, animated over 150 ms.
      val angleDegree = if (isExpanded) 0 else -90
      expanderArrow.animate().rotation(angleDegree.toFloat()).setDuration(150).setInterpolator(AccelerateDecelerateInterpolator()).start()
    }
    val numberView = view.findViewById<TextView>(R.id.number)
    if (numberView != null) {
      numberView.setText("" + mSessionGroups[groupPosition].groupLength)
    }

    return view
  }

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    var itemView = convertView
    val rowInfo = getItem(position)
    val rowsType = getSessionType(rowInfo)
    val rowInflater = rowsType.rowRenderType.getInflater(navDoc)
    val navThemeDirectives = navThemeDirectives
    var holder: BaseRowInflater.RowViewHolder

    // A recycled view is reused only if it carries a tag under this row type's layout resource id;
    // otherwise a fresh layout is inflated, so a view from another layout is never bound. The
    // plain tag holds the view holder.
    if (itemView == null || itemView.getTag(rowsType.rowRenderType.resourceId) == null) {
      itemView = rowInflater.inflateLayout(parent, rowsType.rowRenderType.resourceId)
      holder = rowInflater.createViewHolder(itemView)

      itemView.tag = holder
      itemView.setTag(rowsType.rowRenderType.resourceId, rowsType.rowRenderType.rowType)
    } else {
      holder = itemView.tag as BaseRowInflater.RowViewHolder
    }

    rowInflater.node = navThemeDirectives
    rowInflater.bind(holder, rowInfo)
    // Unlike the base adapter, the theme is applied on every bind.
    rowInflater.applyTheme(holder, rowInfo)

    return itemView
  }

  private fun getSessionType(rowInfo: BaseRowInfo): SessionType {
    return SessionType.fromMap(rowInfo.renderValues)
  }

  override fun isEmpty(): Boolean {
    // Emptiness depends on groups, so rows outside any group do not count.
    return groupCount == 0
  }

  override fun clear() {
    super.clear()
    mSessionGroups.clear()
  }

  override fun notifyDataSetChanged() {
    // Only observers registered through this adapter are told; super is not called.
    mDataSetObservable.notifyChanged()
  }

  override fun notifyDataSetInvalidated() {
    mDataSetObservable.notifyInvalidated()
  }

  override fun registerDataSetObserver(observer: DataSetObserver) {
    mDataSetObservable.registerObserver(observer)
  }

  override fun unregisterDataSetObserver(observer: DataSetObserver) {
    mDataSetObservable.unregisterObserver(observer)
  }

  protected inner class SessionModelFilter(listener: FilteringFinishedListener?) : ModelFilter(listener) {

    override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
      val results = Filter.FilterResults()

      // Each run starts from the unfiltered rows; selected filters narrow them first, then the
      // search text narrows that result.
      var values: List<BaseRowInfo> = originalValues
      val selectedFilters = selectedFilters
      if (selectedFilters != null && selectedFilters.hashSelectedFilters()) {

        values = applyFilters(values, selectedFilters, navDoc.filterSettings)
      }
      if (!TextUtils.isEmpty(searchText)) {
        values = applySearch(values, searchText, searchTemplate)
      }
      results.values = values
      return results
    }

    /**
     * Filters combine as AND across filters and OR within one filter's choices, each narrowing the
     * previous output. Masters are held back and emitted just before their first matching Track:
     * Master M, matching Tracks A and B, non-matching Regular R give M, A, B.
     */
    override fun filterValues(values: List<BaseRowInfo>, filters: FiltersDocument, filtersList: List<FilterSettings>): List<BaseRowInfo> {
      val availableFilters = filters.availableFilters
      val selectedFilterChoices = filters.selectedFilterChoices  // key - filter index (position at availableFilter list), values - selected choices ids
      var resultValues = values
      if (availableFilters == null || availableFilters.isEmpty() || selectedFilterChoices == null || selectedFilterChoices.isEmpty() || filtersList == null || filtersList.isEmpty()) {
        return values
      }

      // A key is a filter's position, used both in availableFilters and in filtersList.
      for (filter in selectedFilterChoices.keys) {
        val choicesIds = selectedFilterChoices.get(filter)!!
        if (!choicesIds.isEmpty()) {
          val filterChoices = availableFilters.get(filter).choicesName
          // filter is selected

          val selectedChoicesList: MutableList<String?> = ArrayList(choicesIds.size)
          // Selected choice ids become choice names, which are what the row's rendered values are
          // compared against.
          for (choiceId in choicesIds) {
            selectedChoicesList.add(filterChoices.get(choiceId!!))
          }
          val filterSettings = filtersList.get(filter)
          val temp: MutableList<BaseRowInfo> = ArrayList()
          var master: BaseRowInfo? = null
          for (rowInfo in resultValues) {
            val sessionType = SessionType.fromMap(rowInfo.renderValues)

            if (sessionType == SessionType.Master) {
              master = rowInfo
              continue
            }

            // A non-Track row ends the Master's run, so a Master whose Tracks all failed is
            // dropped.
            if (master != null && sessionType != SessionType.Track) {
              //eventually master is empty[don't contains tracks] - ignore

              master = null
            }

            val rowMasterChoices = filterSettings.getRenderedFilterChoiceValuesForRow(rowInfo.renderValues)
            //intersect - get items that are contained in both collections.

            rowMasterChoices.retainAll(selectedChoicesList)
            // A row passes when any of its rendered choice values is among the selected names.
            val isAnyChoiceMatched = !rowMasterChoices.isEmpty()
            if (isAnyChoiceMatched) {
              // Clearing master after adding it keeps later matching Tracks from adding it again.
              if (sessionType == SessionType.Track && master != null) {
                temp.add(master)
                master = null
              }

              temp.add(rowInfo)
            }
          }
          resultValues = temp
        }
      }
      return resultValues
    }

    /**
     * Same Master handling as filterValues, matching rows against the search text lowercased in
     * the default locale.
     */
    override fun searchValues(values: List<BaseRowInfo>, searchText: String, template: String): List<BaseRowInfo> {
      val temp: MutableList<BaseRowInfo> = ArrayList()
      val text = searchText.lowercase(Locale.getDefault())
      var master: BaseRowInfo? = null
      for (rowInfo in values) {
        val sessionType = getSessionType(rowInfo)

        if (sessionType == SessionType.Master) {
          master = rowInfo
          continue
        }

        if (master != null && sessionType != SessionType.Track) {
          //eventually master is empty[don't contains tracks] - ignore
          master = null
        }

        val isMatched = match(rowInfo.renderValues, text, template)
        if (isMatched) {
          if (sessionType == SessionType.Track && master != null) {
            temp.add(master)
            master = null
          }

          temp.add(rowInfo)
        }
      }
      return temp
    }
  }
}
