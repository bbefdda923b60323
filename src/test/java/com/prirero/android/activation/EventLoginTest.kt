package com.prirero.android.activation

import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.ActivationInfo
import kotlinx.coroutines.runBlocking
import o.ActivationPageContract
import o.ActivationPagePresenter
import o.MatchStrength
import o.activationContainer
import o.pointServerAt
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StandInServer
import stubs.server.Store
import stubs.server.obj
import java.lang.reflect.Proxy
import o.until

/**
 * Job 4: an event code typed on the event-login page asks for the event's policies, checks that the code is not
 * activated yet and hands it on to the sync screen (an activated one is offered to reopen). The page
 * (ActivationEventLoginFragment) stops at its integrity check in onCreate, so the test begins behind it with its
 * presenter; the legal manager and the database are the ones initInjection would have made.
 */
@RunWith(RobolectricTestRunner::class)
class EventLoginTest {
    @Test
    fun aTypedCodeIsHandedToTheSyncAndAnActivatedOneOfferedToReopen() {
        val app = RuntimeEnvironment.getApplication()
        // This event asks for no policies of its own.
        val server = StandInServer(Store.load().apply { legal["requirements"].obj().clear() }).start()
        pointServerAt(server.url)
        val db = activationContainer()
        MatchStrength.activationInfo = ActivationInfo()
        runBlocking { db.prireRoDao().saveEvent(PrireRoEvent("ev0", "p0", actCode = "OLD1")) }
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NET_CAPABILITY_INTERNET) })

        var code = ""
        val calls = mutableListOf<String>()
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ActivationPageContract.LoginView::class.java)) { _, m, args ->
            synchronized(calls) { calls += m.name + (args?.toList() ?: "") }
            when (m.name) { "getPasswordInputValue" -> code; "getEmailInputValue" -> "ann@example.org"; else -> null }
        } as ActivationPageContract.LoginView
        val presenter = ActivationPagePresenter(view)
        fun login(typed: String): String {
            code = typed
            calls.clear()
            presenter.onButtonClicked()
            until { synchronized(calls) { calls.any { it.startsWith("activate") || it.startsWith("showReopen") } } }
            return synchronized(calls) { calls.last() }
        }

        assertEquals("activateWithActivationPlus[DEMO26, ActivationPlus(paxField=null, paxValue=ann@example.org)]", login("DEMO26"))
        assertEquals("showReopenEventDialog[old1, , ]", login("old1"))
        server.stop()
    }
}
