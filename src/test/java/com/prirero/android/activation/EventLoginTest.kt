package com.prirero.android.activation

import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.ErrorSync
import com.prirero.android.fragments.sync.data.SyncEvent
import com.prirero.android.fragments.sync.data.SyncEventType
import com.prirero.android.models.result.NetworkResult
import core.Repositories
import com.prirero.android.models.ActivationInfo
import kotlinx.coroutines.runBlocking
import o.ActivationPageContract
import o.ActivationPagePresenter
import o.EventSession
import o.ActivationScreenPresenter
import o.ServiceLocator
import o.activationContainer
import o.openEvent
import o.pointServerAt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import shared.SyncViewModel
import stubs.server.StandInServer
import stubs.server.Store
import stubs.server.obj
import java.lang.reflect.Proxy
import o.until

/**
 * An event code typed on the event-login page asks for the event's policies, checks that the code is not
 * activated yet and hands it on to the sync screen (an activated one is offered to reopen). The page
 * (ActivationEventLoginFragment) stops at its integrity check in onCreate, so the test begins behind it with its
 * presenter; the legal manager and the database are the ones initInjection would have made.
 */
@RunWith(RobolectricTestRunner::class)
class EventLoginTest {
    @Test
    fun aTypedCodeIsHandedToTheSyncAndAnActivatedOneOfferedToReopen() {
        val app = RuntimeEnvironment.getApplication()
        // This event asks for no policies of its own (until the last login).
        val store = Store.load()
        val policies = store.legal["requirements"].obj().toMap()
        store.legal["requirements"].obj().clear()
        val server = StandInServer(store).start()
        pointServerAt(server.url)
        val db = activationContainer()
        ActivationScreenPresenter.activationInfo = ActivationInfo()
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
            val outcomes = listOf("activate", "showReopen", "showEventPolicy", "showNoInternet")
            until { synchronized(calls) { calls.any { call -> outcomes.any(call::startsWith) } } }
            return synchronized(calls) { calls.first { call -> outcomes.any(call::startsWith) } }
        }

        assertEquals("activateWithActivationPlus[DEMO26, ActivationPlus(paxField=null, paxValue=ann@example.org)]", login("DEMO26"))
        assertEquals("showReopenEventDialog[old1, , ]", login("old1"))
        // An event with policies has them shown first.
        store.legal["requirements"].obj().putAll(policies)
        assertTrue(login("DEMO26").startsWith("showEventPolicyDialog[DEMO26, [com.prirero.android.legalrequirements"))
        // Offline, nothing is asked: the page says so.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        assertEquals("showNoInternetDialog", login("DEMO26"))
        server.stop()
    }

    @Test
    fun aNewCodeOnTheSyncScreenIsActivatedAndItsAnswerSavedOpenedAndSynced() {
        val server = StandInServer(Store.load()).start()
        pointServerAt(server.url)
        Repositories.database = activationContainer()
        val steps = mutableListOf<SyncEvent>()
        val model = SyncViewModel(SyncFragment.createArguments("ANN-P1", null, null))
        model.getSyncEvents().observeForever { steps += it }
        // The activation starts; the real run stops at the activation URL's hidden class, and the screen shows an error.
        until { steps.any { it.type == SyncEventType.ERROR } }
        assertEquals(listOf(SyncEventType.START_ACTIVATION, SyncEventType.ERROR), steps.map { it.type })

        // Behind that point: the node's answer becomes the saved and open event, which the sync then loads as Ann.
        val answer = runBlocking {
            ServiceLocator.eventRepository().activateEvent("${server.url}/api/v1/eid/ev1/activate", mapOf("code" to "ANN-P1"), mapOf("jailbroken" to false))
        }
        val event = (answer as NetworkResult.Success).data.apply { actCode = "ANN-P1" }
        runBlocking { model.onActivated(event) }
        assertEquals(event, EventSession.current().currentEvent)
        assertEquals("p1", runBlocking { Repositories.eventListRepository().loadActiveEvent() }?.pid)
        until { steps.count { it.type == SyncEventType.ERROR } == 2 }
        assertEquals(SyncEventType.EVENT_LOADING, steps[2].type)
        assertEquals("Ann", event.userFirstName)
        EventSession.current().clear()
        server.stop()
    }

    @Test
    fun aStoredEventsCodeOnTheSyncScreenReopensThatEventInPlaceOfTheOpenOne() {
        // The reopen dialogs hand the code of an activated event: Bob's, while Ann's is open.
        val server = serverWithStoredEvent("ev1", "p2", "BOB-P2", "ak-2")
        openEvent(server, "ak-1")

        // The node still knows the code: Bob's stored event is opened and synced.
        val steps = syncStepsUntilError("bob-p2")
        assertEquals(listOf(SyncEventType.EVENT_LOADING, SyncEventType.ERROR), steps.map { it.type })
        // The event read back from the store has no eid (the DAO's eid column name is hidden, left as given), so its node
        // answers the sync with 404: the reopened event is Bob's, not the open one.
        assertEquals("BOB-P2" to "p2", EventSession.current().currentEvent?.let { it.actCode to it.pid })
        EventSession.current().clear()
        server.stop()
    }

    @Test
    fun aStoredCodeItsNodeNoLongerKnowsShowsTheServersRefusalAndAnUnreachableServerTheConnectivityProblem() {
        val server = serverWithStoredEvent("ev9", "p9", "GONE-P9", "ak-9")
        fun reopen(): SyncEvent = syncStepsUntilError("GONE-P9").single()

        // The node lookup answers 404 for the code: the dialog shows the server's code and the assistance text.
        assertEquals(ErrorSync(404, "instantiation.activation_assistance", true), reopen())
        server.stop()
        assertEquals(ErrorSync(0, "instantiation.activation_connectivity_problem", true), reopen())
    }

    /** The stand-in server, the app pointed at it, and an event stored with [code] on its node (activated earlier). */
    private fun serverWithStoredEvent(eid: String, pid: String, code: String, authKey: String): StandInServer {
        val server = StandInServer(Store.load()).start()
        pointServerAt(server.url)
        Repositories.database = activationContainer()
        runBlocking { Repositories.database.prireRoDao().saveEvent(PrireRoEvent(eid, pid, actCode = code, authKey = authKey, nodeUrl = server.url)) }
        return server
    }

    /** The sync screen's steps for [code], as its view model gives them, up to the first error. */
    private fun syncStepsUntilError(code: String): List<SyncEvent> {
        val steps = mutableListOf<SyncEvent>()
        SyncViewModel(SyncFragment.createArguments(code, null, null)).getSyncEvents().observeForever { steps += it }
        until { steps.any { it.type == SyncEventType.ERROR } }
        return steps
    }
}
