package o

import android.preference.PreferenceManager
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.activation.account.DsInvitationTokenResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StandInServer

/**
 * Account sign-in (job 8) through AccountApi: its URL comes from ApiConfig, which the diagnostics
 * override points at the stand-in server; its handleResponse parses a 200 and fails any other code.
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

    private fun signIn(email: String, password: String): DsInvitationTokenResponse {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(ApiConfig.DS_OVERRIDE_KEY, server.url).commit()
        val body = ObjectMapper().writeValueAsString(mapOf("email" to email, "password" to password, "branding" to "", "scheme" to ""))
        val request = Request.Builder().url(AccountApi.signInUrl)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        val response = OkHttpClient().newCall(request).execute()
        return AccountApi().handleResponse(response, { ObjectMapper().readValue(it.bytes(), DsInvitationTokenResponse::class.java) })
    }

    @Test
    fun rightPasswordGivesAToken() {
        assertTrue(signIn("ann@example.org", "Secret-2026").token.isNotEmpty())
    }

    @Test
    fun wrongPasswordFails() {
        val error = runCatching { signIn("ann@example.org", "wrong") }.exceptionOrNull()
        assertEquals("Client Error", error?.message)
    }
}
