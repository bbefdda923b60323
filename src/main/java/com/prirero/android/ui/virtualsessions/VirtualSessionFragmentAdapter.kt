/*
 * Supplies pager pages for a virtual session, one per entry in tabs. getItem builds a fragment for
 * the tab type, and getPageTitle translates the tab's title key. Both catch any exception and
 * report it, then fall back to an EmptyFragment or an empty title.
 */
package com.prirero.android.ui.virtualsessions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.prirero.android.fragments.WebViewNavFragment
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.empty.EmptyFragment
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import com.prirero.android.ui.virtualsessions.qna.QnaFragment
import com.prirero.android.ui.virtualsessions.viewers.ViewersFragment
import o.ServiceLocator
import shared.createNavArguments
import o.report

class VirtualSessionFragmentAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    var session: VirtualSession? = null
    var webViewNavDoc: WebViewNavDoc? = null
    lateinit var tabs: ArrayList<Tabs>

    /**
     * Starts tabs as an empty list if no caller has set it, so the pager shows zero pages instead
     * of failing on the lateinit field.
     */
    override fun getCount(): Int {
        if (!::tabs.isInitialized) {
            tabs = ArrayList(3)
        }

        return tabs.size
    }

    override fun getItem(position: Int): Fragment {
        return try {
            when (tabs[position]) {
                Tabs.QNA -> QnaFragment.newInstance(session?.id.orEmpty())
                Tabs.WEB_VIEW -> WebViewNavFragment().apply {
                    // A null webViewNavDoc throws here, and the catch below turns the page into an
                    // EmptyFragment.
                    arguments = createNavArguments(webViewNavDoc!!, false, false)
                }
                Tabs.VIEWERS -> ViewersFragment.newInstance(session?.id.orEmpty())
            }
        } catch (e: Exception) {
            e.report()
            EmptyFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return try {
            ServiceLocator.getTranslator().translate(tabs[position].title)
        } catch (e: Exception) {
            e.report()
            ""
        }
    }

    enum class Tabs(val title: String) {
        WEB_VIEW("session_detail.title"),
        QNA("qna.title"),
        VIEWERS("viewers.title")
    }
}
