package com.prirero.android.fragments.sync

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.sync.data.ErrorSync
import com.prirero.android.fragments.sync.data.SyncEvent
import com.prirero.android.fragments.sync.data.SyncEventType
import common.NavConfig
import o.AppServices
import o.EventSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shared.NavStore
import shared.SyncViewModel
import stubs.server.StandInServer
import stubs.server.Store
import o.until
import o.useDatabase
import o.inMemoryDatabase
import o.DependencyContainer
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import o.openEvent
import o.withActivation

/** The sync screen's model loads the open event's session, user and bootstrap from its node. */
@RunWith(RobolectricTestRunner::class)
class EventSyncTest {
    private val store = Store.load().withActivation("ak-1")
    private val server = StandInServer(store).start()

    init {
        // A database that opens: the session renewer's teardown of a refused event reads it.
        useDatabase(inMemoryDatabase())
    }

    @After
    fun stop() {
        server.stop()
        EventSession.current().clear()
    }

    private fun sync(authKey: String): Pair<PrireRoEvent, List<SyncEvent>> {
        val event = openEvent(server, authKey)
        val steps = mutableListOf<SyncEvent>()
        SyncViewModel(null).getSyncEvents().observeForever { steps += it }
        until { steps.any { it.type == SyncEventType.ERROR || it.type == SyncEventType.EVENT_LOADING_COMPLETE } }
        return event to steps
    }

    @Test
    fun syncLoadsSessionUserAndNavsThenStopsAtTheHiddenConfigKey() {
        val (event, steps) = sync("ak-1")
        assertEquals("Europe/Paris", event.timeZoneName)
        assertEquals("Ann", event.userFirstName)
        // The bootstrap's settings are the event's (its analytics settings, as the analytics read them).
        assertTrue(event.isAnonymousAnalytics)
        // The event's texts are the app's (by key, each in its languages).
        assertEquals("Agenda", AppServices.strings.getString("nav.agenda"))
        assertEquals("blocks_nav", NavConfig.instance.navMaps()["home"]!!["navtype"])
        assertEquals(NavConfig.instance.navMaps(), NavStore.instance.navDefinitions)
        // BootstrapLoader reads the theme section under a hidden key (left as given): the load stops there.
        assertEquals(listOf(SyncEventType.EVENT_LOADING, SyncEventType.ERROR), steps.map { it.type })
    }

    @Test
    fun anUnknownActivationEndsInAnErrorAndClosesTheEvent() {
        val torndown = mutableListOf<Intent>()
        DependencyContainer.broadcastManager.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) { torndown += intent }
        }, IntentFilter("SyncActivationUseCase.INTENT_TEARDOWN_EVENT"))
        val (_, steps) = sync("gone")
        shadowOf(Looper.getMainLooper()).idle()
        // The node's 401s go to the session renewer; its refused renewals close the open event and tear it down.
        assertTrue(torndown.isNotEmpty())
        assertTrue(steps.last() is ErrorSync)
        assertEquals("one error however many of the three loads fail", 1, steps.count { it is ErrorSync })
        assertNull(EventSession.current().currentEvent)
    }
}
