/*
 * Backs a ViewPager of session lists: each SessionPage in sessionPages becomes one
 * SessionsListFragment built from the nav document, the page's rows, and the current search text
 * and filters. updateList replaces the pages, addList merges new ones in, and clear empties them;
 * each calls notifyDataSetChanged. Because getItemPosition reports every page as gone, the pager
 * then rebuilds all fragments through getItem. search and filter both store the new value for
 * fragments built later and broadcast it locally so fragments already on screen can react.
 */
package com.prirero.android.adapters.pagers

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.prirero.android.fragments.SessionsListFragment
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.SessionsNavDoc
import o.AppLog
import o.AppContextHolder
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import common.Logger

open class SessionsViewPagerAdapter(
        fragmentManager: FragmentManager,
        protected var mContext: Context,
        protected var mNavDoc: SessionsNavDoc
) : FragmentStatePagerAdapter(fragmentManager) {
    @JvmField
    protected var sessionPages: MutableList<SessionsNavFragment.SessionPage> = arrayListOf()
    protected var mFiltersDocument: FiltersDocument? = null
    protected var mSearch: String? = null

    /**
     * A fresh fragment is built on every call, so recreated pages pick up the latest mSearch and
     * mFiltersDocument.
     */
    override fun getItem(i: Int): SessionsListFragment {
        var sessionsList: SessionsListFragment? = null
        // The pager asks for no page while there are none (getCount() is 0); otherwise i must be
        // below getCount().
        if (sessionPages.size != 0) {
            val rows = sessionPages[i].rows
            sessionsList = SessionsListFragment.newInstance(mNavDoc, rows, mSearch, mFiltersDocument)
        }
        return sessionsList!!
    }

    override fun getCount(): Int {
        return sessionPages.size
    }

    override fun getPageTitle(i: Int): String? {
        return sessionPages[i].title
    }

    override fun finishUpdate(container: ViewGroup) {
        try {
            // Exceptions from committing the pending fragment transaction are logged and swallowed
            // so a failed update does not crash the pager.
            super.finishUpdate(container)
        } catch (e: Exception) {
            Logger.logException(e)
        }

    }

    fun getSessionPages(): List<SessionsNavFragment.SessionPage> {
        // Returns the live list, not a copy, so later updates show through it.
        return sessionPages
    }

    fun search(search: String?) {
        mSearch = search
        val intent = Intent(SessionsListFragment.SEARCH_RECEIVER)
        intent.putExtra("search", search)
        // The broadcast goes through the app-wide context from AppContextHolder rather than
        // mContext.
        LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(intent)
    }

    fun filter(filtersDocument: FiltersDocument?) {
        mFiltersDocument = filtersDocument
        val intent = Intent(SessionsListFragment.FILTER_RECEIVER)
        intent.putExtra("filter", filtersDocument)
        LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(intent)
    }

    fun updateList(timeSlots: List<SessionsNavFragment.SessionPage>) {
        try {
            sessionPages.clear()
            sessionPages.addAll(timeSlots)
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppLog.error(TAG, "Fragment not in Fragment manager anymore", e)
        }

    }

    fun addList(timeSlots: List<SessionsNavFragment.SessionPage>) {
        try {
            for (entry in timeSlots) {
                // Merge rows into the first equal page, otherwise append the page
                val existing = sessionPages.firstOrNull { entry == it }
                if (existing != null) {
                    existing.rows.addAll(entry.rows)
                } else {
                    sessionPages.add(entry)
                }
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppLog.error(TAG, "Fragment not in Fragment manager anymore", e)
        }

    }

    fun clear() {
        sessionPages.clear()
        notifyDataSetChanged()
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE: pages are always recreated
        return -2
    }

    companion object {
        protected const val TAG: String = "SessionsViewPagerAdapter"
    }
}
