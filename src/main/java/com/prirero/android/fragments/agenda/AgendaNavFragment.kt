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

/**
 * The agenda_nav screen: loads the doc's calendar, then shows one page of sessions for each of its
 * days.
 */
class AgendaNavFragment : NavFragment<AgendaNavDoc, AgendaNavViewBinder>() {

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
