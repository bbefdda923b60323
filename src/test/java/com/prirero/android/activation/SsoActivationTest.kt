package com.prirero.android.activation

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.activation.sso.ActivationSsoFragment
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo.ActivationType
import com.prirero.android.models.ActivationInfo
import com.prirero.vibaa17.R
import common.ActivationListContract
import o.ActivationPresenter
import o.DependencyContainer
import o.ActivationScreenPresenter
import o.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import o.pointServerAt
import o.useLegalManager
import o.showDestination
import stubs.server.StandInServer

/**
 * Choosing the SSO page opens the graph's fragment_sso, whose button opens the page's sign-in address.
 * The list page stops at its hidden checks, so a page on the same base stands for it and opens the graph's class.
 */
@RunWith(RobolectricTestRunner::class)
class SsoActivationTest {
    @Test
    fun choosingSsoOpensItsPageWhoseButtonOpensTheSignInAddress() {
        pointServerAt("http://127.0.0.1:1")
        useLegalManager()
        ActivationScreenPresenter.activationInfo = ActivationInfo().apply {
            pages = listOf(ActivationType().apply { type = "standard" }, ActivationType().apply { type = "sso"; endpoint = "/sso/start"; hideLegals = true })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = object : ActivationPageFragment(), ActivationListContract.PageView {
            override fun addButton(label: String?, activationType: String, activationPageIndex: Int) {}
            override fun showActivationSsoFragment() { showDestination(activity, R.id.fragment_sso) }
        }

        // The page hides its policies (hideLegals), so its button opens the address without them being accepted.
        ActivationScreenPresenter.setLegalRequirements(arrayListOf(LegalRequirement()))
        // Index 1 is the sso page's place in pages, after the standard page at 0.
        ActivationPresenter(list).onActivationSelected("sso", 1)
        (activity.supportFragmentManager.fragments.single() as ActivationSsoFragment).button.performClick()
        ActivationScreenPresenter.setLegalRequirements(arrayListOf())
        // nextStartedActivity is the intent the button started, and its data is the joined
        // address.
        assertEquals("http://127.0.0.1:1/sso/start", shadowOf(activity).nextStartedActivity.dataString)
    }

    /** Opened again, the page shows the brand's policy (the first open read the list before it loaded); ticked, it enables the button, which keeps its id. */
    @Test
    fun theReopenedPagesTickedPolicyEnablesTheButtonAndIsKept() {
        val server = StandInServer().start()
        pointServerAt(server.url)
        useLegalManager()
        ActivationScreenPresenter.setLegalRequirements(arrayListOf())
        ActivationScreenPresenter.activationInfo = ActivationInfo().apply { pages = listOf(ActivationType().apply { type = "sso"; endpoint = "/sso/start" }) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = object : ActivationPageFragment(), ActivationListContract.PageView {
            override fun addButton(label: String?, activationType: String, activationPageIndex: Int) {}
            override fun showActivationSsoFragment() { showDestination(activity, R.id.fragment_sso) }
        }
        fun open(): ActivationSsoFragment {
            val shown = ActivationScreenPresenter.getLegalRequirements()
            ActivationPresenter(list).onActivationSelected("sso", 0)
            // The wait compares by identity, so open returns only after the presenter has put in a
            // new requirements list for this opening.
            until { ActivationScreenPresenter.getLegalRequirements() !== shown }
            return activity.supportFragmentManager.fragments.last() as ActivationSsoFragment
        }
        open()
        val page = open()
        server.stop()

        // The policy container's first child holds the checkboxes, and its first checkbox is the
        // brand's policy, whose id the last assertion expects to be "tos".
        val boxes = page.requireView().findViewById<ViewGroup>(R.id.prireRoPolicyContainer).getChildAt(0) as ViewGroup
        (boxes.getChildAt(0) as CheckBox).isChecked = true
        assertTrue(page.isButtonEnabled)
        page.button.performClick()
        ActivationScreenPresenter.setLegalRequirements(arrayListOf())
        // Holding only "tos" shows that the ticked policy was stored as accepted when the button
        // was clicked.
        assertEquals(setOf("tos"), DependencyContainer.legalRequirementsManager.appLegalRequirementsAcceptedIds)
    }
}
