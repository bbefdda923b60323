/*
 * Builds EventListFilterLayout with an AppTheme context and finds each filter button by its
 * FilterType tag. The tests click buttons and check which ones are selected or hidden. A listener
 * records every FilterType it is given, so the list shows both the order of calls and any repeats.
 */
package com.prirero.android.eventlist.view

import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import com.prirero.vibaa17.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Event list filter: EventListFragment hands each chosen filter to its adapter's setFilterType. */
@RunWith(RobolectricTestRunner::class)
class EventListFilterLayoutTest {
    @Test
    fun tappingAFilterSelectsItAndTellsTheListOnce() {
        val layout = EventListFilterLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val chosen = ArrayList<EventListFilterLayout.FilterType>()
        layout.setListener(object : EventListFilterLayout.FilterListener {
            override fun onFilterSelected(filterType: EventListFilterLayout.FilterType) { chosen.add(filterType) }
        })
        val past = layout.findViewWithTag<View>(EventListFilterLayout.FilterType.PAST)

        // On a freshly made layout the TESTING filter is hidden.
        assertEquals(View.GONE, layout.findViewWithTag<View>(EventListFilterLayout.FilterType.TESTING).visibility)
        past.performClick()
        // A second tap on the already selected PAST must not call the listener again: the expected
        // list holds PAST once.
        past.performClick()
        layout.findViewWithTag<View>(EventListFilterLayout.FilterType.ALL).performClick()

        assertEquals(listOf(EventListFilterLayout.FilterType.PAST, EventListFilterLayout.FilterType.ALL), chosen)
        // Choosing ALL clears PAST, so just one filter shows selected.
        assertFalse(past.isSelected)
        assertTrue(layout.findViewWithTag<View>(EventListFilterLayout.FilterType.ALL).isSelected)
    }

    @Test
    fun allIsShownSelectedWhenTheBarIsMade() {
        val layout = EventListFilterLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        // With no taps and no listener, ALL is already selected.
        assertTrue(layout.findViewWithTag<View>(EventListFilterLayout.FilterType.ALL).isSelected)
    }
}
