package com.prirero.android.activation.account

import android.os.Looper
import android.preference.PreferenceManager
import com.prirero.android.models.result.NetworkResult
import o.ApiConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/**
 * Account sign-in (job 8) as DataModelProvider joins it: AccountDataModel over AccountNetworkDataSource,
 * whose AccountApi URLs come from ApiConfig, pointed at the stand-in server by the diagnostics override.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSignInTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() { server = StandInServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() { server.stop() }
    }

    private fun signIn(password: String): NetworkResult<DsInvitationTokenResponse> {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(ApiConfig.DS_OVERRIDE_KEY, server.url).commit()
        val results = mutableListOf<NetworkResult<DsInvitationTokenResponse>>()
        AccountDataModel(AccountNetworkDataSource()).signIn("ann@example.org", password, "brand", "scheme")
            .observeForever { results.add(it) }
        val end = System.currentTimeMillis() + 10_000
        while ((results.isEmpty() || results.last() is NetworkResult.Loading) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return results.last()
    }

    @Test
    fun rightPasswordGivesAToken() {
        val result = signIn("Secret-2026")
        assertTrue((result as NetworkResult.Success).data.token.isNotEmpty())
    }

    @Test
    fun wrongPasswordGivesTheServersError() {
        assertEquals(401, (signIn("wrong") as NetworkResult.Error).httpCode)
    }
}
