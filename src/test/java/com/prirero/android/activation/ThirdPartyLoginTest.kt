package com.prirero.android.activation

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.activation.thirdpartylogin.ActivationThirdPartyLoginFragment
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.ActivationInfo
import com.prirero.vibaa17.R
import common.ActivationListContract
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.ActivationPresenter
import o.ActivationScreenPresenter
import o.activationContainer
import o.pointServerAt
import o.recordingNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer
import stubs.server.Store
import stubs.server.obj
import o.until
import o.showDestination

/**
 * Third-party login: choosing the "tpl" page opens the graph's fragment_third_party, whose form is
 * built from the page's fields and posted to its endpoint; the account is kept and its one event goes to the sync.
 * An event already installed is offered to reopen, and the dialog's OK syncs it.
 * The list page stops at its hidden checks, so a page on the same base opens the graph's class (as SsoActivationTest).
 */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyLoginTest {
    private fun field(type: String, order: Int) = ActivationInfo.Field().apply { this.type = type; this.order = order; placeholder = type }

    /** Opens the tpl page from the list, fills it and sends it; the screens navigated to are recorded. */
    private fun logIn(activity: FragmentActivity, navigated: MutableList<Int>): ActivationThirdPartyLoginFragment {
        ActivationScreenPresenter.setLegalRequirements(arrayListOf())
        ActivationScreenPresenter.activationInfo = ActivationInfo().apply {
            pages = listOf(ActivationInfo.ActivationType().apply { type = "standard" }, ActivationInfo.ActivationType().apply {
                type = "tpl"; endpoint = "/tpl-login"; form = mapOf("password" to field("password", 1), "email" to field("email", 0))
            })
        }
        val list = object : ActivationPageFragment(), ActivationListContract.PageView {
            override fun addButton(label: String?, activationType: String, activationPageIndex: Int) {}
            override fun showActivationThirdPartyLoginFragment() { showDestination(activity, R.id.fragment_third_party) }
        }
        ActivationPresenter(list).onActivationSelected("tpl", 1)
        val page = activity.supportFragmentManager.fragments.single() as ActivationThirdPartyLoginFragment
        Navigation.setViewNavController(page.requireView(), recordingNavController(activity, navigated))

        page.requireView().findViewWithTag<EditText>("email").setText("ann@example.org")
        page.requireView().findViewWithTag<EditText>("password").setText("Secret-2026")
        page.button.performClick()
        return page
    }

    @Test
    fun theFormLogsInKeepsTheAccountAndSyncsItsEvent() {
        val server = StandInServer(Store.load().apply { legal["requirements"].obj().clear() }).start()
        pointServerAt(server.url)
        val db = activationContainer()
        val navigated = mutableListOf<Int>()
        val page = logIn(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), navigated)
        until { R.id.fragment_sync in navigated }
        server.stop()

        assertEquals(R.id.fragment_sync, navigated.last())
        val account = runBlocking { db.prireRoDao().observeAccounts().first() }.single()
        assertEquals(listOf("ann@example.org", DBAccount.Type.ThirdPartyClient), listOf(account.name, account.type))
        // A mandatory field left blank is marked on the form.
        val password = page.requireView().findViewWithTag<EditText>("password").apply { setText(" ") }
        page.button.performClick()
        assertNotNull(password.error)
    }

    @Test
    fun anEventAlreadyActivatedIsReopenedFromTheDialog() {
        val server = StandInServer(Store.load().apply { legal["requirements"].obj().clear() }).start()
        pointServerAt(server.url)
        val db = activationContainer()
        runBlocking { db.prireRoDao().saveEvent(PrireRoEvent("ev1", "p1", actCode = "ANN-P1")) }
        val navigated = mutableListOf<Int>()
        logIn(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), navigated)
        until { ShadowDialog.getLatestDialog() is AlertDialog }
        server.stop()

        assertEquals(listOf(R.id.fragment_splash), navigated)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { R.id.fragment_sync in navigated }
        assertEquals(listOf(R.id.fragment_splash, R.id.fragment_sync), navigated)
    }
}
