package com.prirero.android.activation

import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.activation.publiclogin.ActivationPublicLoginFragment
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.vibaa17.R
import common.ActivationListContract
import o.ActivationPresenter
import o.AppBranding
import o.EmailPinPresenter
import o.PinView
import o.ActivationScreenPresenter
import o.goOnline
import o.activationContainer
import o.recordingNavController
import o.showDestination
import o.until
import org.robolectric.Robolectric
import java.lang.reflect.Proxy
import stubs.server.obj
import com.prirero.android.models.result.NetworkResult
import o.await
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shared.ActivationRemoteSource
import stubs.server.StandInServer
import stubs.server.Store
import o.pointServerAt

/**
 * The login config and the public activation against the stand-in: the login config is loaded, the public app's code is fetched
 * and then kept (a later model reads it with the server out of reach); the list's public login page
 * (fragment_public_login) posts its form to its endpoint and opens the e-mail confirmation as a public activation; its
 * fields stand in their order and the button waits for the required ones.
 */
@RunWith(RobolectricTestRunner::class)
class PublicActivationTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() { server = StandInServer(Store.load().apply { legal["requirements"].obj().clear() }).start() }

        @AfterClass @JvmStatic
        fun stopServer() { server.stop() }
    }

    @Test
    fun loginConfigThenThePublicAppsCodeWhichIsKept() {
        pointServerAt(server.url)
        val model = ActivationDataModel(ActivationRemoteSource())
        val info = await(model.loadActivationInfoOnline()) as NetworkResult.Success
        assertEquals("/public-app", info.data.publicAppUrl)
        assertEquals(NetworkResult.Success("DEMO26"), await(model.activateViaPublicApp()))

        pointServerAt("http://127.0.0.1:1")
        val later = ActivationDataModel(ActivationRemoteSource())
        // Out of reach, the login config is the app's fallback.
        assertTrue((await(later.loadActivationInfoOnline()) as NetworkResult.Success).data.pages.isNotEmpty())
        assertEquals(NetworkResult.Success("DEMO26"), await(later.activateViaPublicApp()))
    }

    /** The list's public login page for a page whose form is [form], as the list opens it. */
    private fun openPublicLoginPage(form: Map<String, ActivationInfo.Field>): Pair<FragmentActivity, ActivationPublicLoginFragment> {
        pointServerAt(server.url)
        activationContainer()
        ActivationScreenPresenter.setLegalRequirements(arrayListOf())
        ActivationScreenPresenter.activationInfo = ActivationInfo().apply {
            pages = listOf(ActivationInfo.ActivationType().apply { type = "public_login"; endpoint = "/public-login"; this.form = form })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = object : ActivationPageFragment(), ActivationListContract.PageView {
            override fun addButton(label: String?, activationType: String, activationPageIndex: Int) {}
            override fun showActivationPublicLoginFragment() { showDestination(activity, R.id.fragment_public_login) }
        }
        ActivationPresenter(list).onActivationSelected("public_login", 0)
        return activity to activity.supportFragmentManager.fragments.single() as ActivationPublicLoginFragment
    }

    @Test
    fun thePublicLoginPagePostsItsFormAndOpensTheConfirmation() {
        val (activity, page) = openPublicLoginPage(mapOf("fname" to ActivationInfo.Field().apply { type = "text" }))
        val navigated = mutableListOf<Int>()
        val controller = recordingNavController(activity, navigated)
        Navigation.setViewNavController(page.requireView(), controller)

        page.requireView().findViewWithTag<EditText>("fname").setText("Ann")
        page.button.performClick()
        until { R.id.fragment_email_success in navigated }

        val args = controller.currentBackStackEntry!!.arguments!!
        assertTrue(args.getBoolean("is_public_activation"))
        assertEquals(hashMapOf("fname" to "Ann"), args.getSerializable("public_login_params"))

        // The confirmation's resend posts the form again to the page's endpoint (on the global backend, as the page's own post).
        goOnline()
        val calls = mutableListOf<String>()
        val pin = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PinView::class.java)) { _, m, _ -> synchronized(calls) { calls += m.name }; null } as PinView
        EmailPinPresenter(AppBranding.scheme, args, pin).apply { initialize(); onResendClicked() }
        until { synchronized(calls) { "showDialog" in calls || "showToastMessage" in calls } }
        assertTrue("showDialog" in calls)
    }

    /** The stand-in's visitor page gives its form as the page reads it: its first-name field shows, under its label. */
    @Test
    fun theSeededVisitorPageShowsItsField() {
        pointServerAt(server.url)
        val seeded = (await(ActivationDataModel(ActivationRemoteSource()).loadActivationInfoOnline()) as NetworkResult.Success).data
        val (_, page) = openPublicLoginPage(seeded.pages.single { it.type == "public_login" }.form)
        val fields = page.requireView().findViewWithTag<EditText>("fname").parent as ViewGroup
        assertEquals("First name", (fields.getChildAt(0) as TextView).text)
    }

    /** The form's fields stand in their order, and the button waits for every required one (an optional one may stay blank). */
    @Test
    fun thePublicLoginFormListsItsFieldsInOrderAndWaitsForTheRequiredOnes() {
        fun field(order: Int, optional: Boolean = false) = ActivationInfo.Field().apply { type = "text"; this.order = order; this.optional = optional }
        val (_, page) = openPublicLoginPage(linkedMapOf("company" to field(3, optional = true), "lname" to field(2), "fname" to field(1)))
        val fields = page.requireView().findViewWithTag<EditText>("fname").parent as ViewGroup
        assertEquals(listOf("fname", "lname", "company"), (0 until fields.childCount).mapNotNull { (fields.getChildAt(it) as? EditText)?.tag })

        fields.findViewWithTag<EditText>("fname").setText("Ann")
        assertFalse(page.isButtonEnabled)
        fields.findViewWithTag<EditText>("lname").setText(" ")
        assertFalse(page.isButtonEnabled)
        fields.findViewWithTag<EditText>("lname").setText("Lee")
        assertTrue(page.isButtonEnabled)
        // A policy not yet accepted keeps it disabled.
        ActivationScreenPresenter.setLegalRequirements(arrayListOf(LegalRequirement()))
        fields.findViewWithTag<EditText>("lname").setText("Lee")
        ActivationScreenPresenter.setLegalRequirements(arrayListOf())
        assertFalse(page.isButtonEnabled)
    }
}
