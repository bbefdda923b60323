package com.prirero.android.activation

import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.models.result.NetworkResult
import o.await
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
 * Jobs 3 and 6 against the stand-in: the login config is loaded, the public app's code is fetched
 * and then kept (a later model reads it with the server out of reach), and a public login form is
 * posted to its page's endpoint.
 */
@RunWith(RobolectricTestRunner::class)
class PublicActivationTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() { server = StandInServer(Store.load()).start() }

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
        await(later.loadActivationInfoOffline())
        assertEquals(NetworkResult.Success("DEMO26"), await(later.activateViaPublicApp()))
    }

    @Test
    fun publicLoginPostsTheFormToItsEndpoint() {
        pointServerAt(server.url)
        val result = await(ActivationDataModel(ActivationRemoteSource()).activateViaPublicLogin("/public-login", "brand", mapOf("fname" to "Ann")))
        assertTrue(result.toString(), result is NetworkResult.Success)
    }
}
