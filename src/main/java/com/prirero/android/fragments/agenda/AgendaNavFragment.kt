package com.prirero.android.fragments.agenda

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.agenda.CalendarInfo
import com.prirero.android.models.navdoc.AgendaNavDoc
import com.prirero.vibaa17.R
import kotlinx.coroutines.launch
import o.AgendaNavViewBinder
import o.AppServices

/**
 * The agenda_nav screen: loads the doc's calendar, then shows one page of sessions for each of its
 * days; it is what those pages ask for their doc, search, filters and first page.
 */
class AgendaNavFragment : NavFragment<AgendaNavDoc, AgendaNavViewBinder>(), AgendaProvider {

    /** The last calendar loaded; null until the first load gives days. */
    var calendarInfo: CalendarInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_agenda_nav)
        navView = AgendaNavViewBinder(this, navDoc, view)
        navView!!.showLoading()
        loadCalendar()
        return view
    }

    override fun onReloadTriggered() {
        loadCalendar()
    }

    private fun loadCalendar() {
        viewLifecycleOwner.lifecycleScope.launch { CalendarDsLoader(navDoc, this@AgendaNavFragment).load() }
    }

    override val agendaNavDoc: AgendaNavDoc
        get() = navDoc

    /** The screen has no search field yet, so nothing is searched. */
    override var searchText: String? = null

    /** Set while filters are applied (the chip shows). */
    override var filters: Any? = null

    /** Day [dayIndex]'s first page key: the day itself; the server's rows carry the next pages. */
    override fun getFirstPage(dayIndex: Int): Map<String, Any> = mapOf("day" to dayIndex)

    /** An empty or failed day shows the list screens' "nothing here" text, with no icon. */
    override fun getEmptyStateData(): AgendaProvider.EmptyStateData =
        AgendaProvider.EmptyStateData(null, AppServices.strings.getString("list_nav.nocontents.title"))

    /** Whether the applied-filters chip shows over the day pages (they keep room for it below). */
    fun isFilterChipVisible(): Boolean = navView?.holder?.appliedFiltersChip?.visibility == View.VISIBLE

    /** Shows the calendar's days, one page each. */
    fun onCalendarInfoLoaded(fromSource: Boolean) {
        val holder = navView?.holder ?: return
        val days = calendarInfo?.days.orEmpty()
        holder.swipeRefreshLayout.isRefreshing = false
        holder.loadingProgressBar.visibility = View.GONE
        holder.sessionsPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = days.size

            override fun getItem(position: Int): Fragment = AgendaDayFragment.newInstance(position)
        }
    }
}
