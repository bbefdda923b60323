package com.prirero.android.activation

import com.prirero.android.activation.activationpage.ActivationPageFragment
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import com.prirero.android.models.ActivationInfo
import com.prirero.vibaa17.R
import common.ActivationListContract
import o.ActivationPresenter
import o.ActivationScreenPresenter
import o.goOnline
import o.recordingNavController
import o.showDestination
import o.until
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import stubs.server.Store
import o.pointServerAt

/**
 * The landing page loads the login config and then opens the list, whose pages become the list
 * page's buttons, and a tap opens its page. The list page (ActivationListPageFragment) begins with a hidden-string check, so the test
 * begins behind it: its presenter with a page on the same base.
 */
@RunWith(RobolectricTestRunner::class)
class ActivationListTest {
    private class Page : ActivationPageFragment(), ActivationListContract.PageView {
        val buttons = mutableListOf<String?>()
        val indexes = mutableListOf<Int>()
        var opened = ""
        override fun addButton(label: String?, activationType: String, activationPageIndex: Int) { buttons += label; indexes += activationPageIndex }
        override fun showActivationEventLoginFragment() { opened = "event login" }
    }

    @Test
    fun theConfigsPagesBecomeButtonsAndATapOpensThatPage() {
        val server = StandInServer(Store.load()).start()
        pointServerAt(server.url)
        ActivationScreenPresenter.activationInfo = ActivationInfo()
        // Offline, the landing page loads the app's fallback config and says it could not connect.
        val offline = showDestination(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), R.id.fragment_landing) as ActivationPageFragment
        until { offline.isButtonEnabled }
        assertEquals("activation.welcome_screen.welcome_fail_title", offline.requireView().findViewById<TextView>(R.id.titleTextView).text.toString())
        goOnline()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val landing = showDestination(activity, R.id.fragment_landing) as ActivationPageFragment
        val navigated = mutableListOf<Int>()
        Navigation.setViewNavController(landing.requireView(), recordingNavController(activity, navigated))
        until { landing.isButtonEnabled }
        server.stop()
        landing.button.performClick()
        assertEquals(R.id.fragment_activation_list, navigated.last())

        val page = Page()
        val presenter = ActivationPresenter(page)
        presenter.start()
        assertEquals(4, page.buttons.size)
        assertEquals(listOf("Send", "Join"), page.buttons.subList(1, 3))
        assertEquals(listOf(0, 1, 2, 3), page.indexes)

        presenter.onActivationSelected("standard_plus", 2)
        assertEquals("event login", page.opened)
        assertEquals("Event code", ActivationScreenPresenter.activationPage("standard_plus").title)
    }
}
