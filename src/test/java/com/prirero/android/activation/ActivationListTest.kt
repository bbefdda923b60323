package com.prirero.android.activation

import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import common.ActivationListContract
import o.ActivationPresenter
import o.MatchStrength
import o.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shared.ActivationRemoteSource
import stubs.server.StandInServer
import stubs.server.Store
import o.pointServerAt

/**
 * Job 3: the login config's pages become the list page's buttons, and a tap opens its page. The
 * list page (ActivationListPageFragment) begins with a hidden-string check (GUIDE §7), so the test
 * begins behind it: its presenter with a page on the same base.
 */
@RunWith(RobolectricTestRunner::class)
class ActivationListTest {
    private class Page : ActivationPageFragment(), ActivationListContract.PageView {
        val buttons = mutableListOf<String?>()
        var opened = ""
        override fun addButton(label: String?, activationType: String, activationPageIndex: Int) { buttons += label }
        override fun showActivationEventLoginFragment() { opened = "event login" }
    }

    @Test
    fun theConfigsPagesBecomeButtonsAndATapOpensThatPage() {
        val server = StandInServer(Store.load()).start()
        pointServerAt(server.url)
        val info = await(ActivationDataModel(ActivationRemoteSource()).loadActivationInfoOnline())
        server.stop()
        MatchStrength.activationInfo = (info as NetworkResult.Success<ActivationInfo>).data

        val page = Page()
        val presenter = ActivationPresenter(page)
        presenter.start()
        assertEquals(4, page.buttons.size)
        assertEquals(listOf("Send", "Join"), page.buttons.subList(1, 3))

        presenter.onActivationSelected("standard_plus", 2)
        assertEquals("event login", page.opened)
        assertEquals("Event code", MatchStrength.activationPage("standard_plus").title)
    }
}
