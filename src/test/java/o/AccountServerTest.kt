package o

import android.os.Looper
import android.preference.PreferenceManager
import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountNetworkDataSource
import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.runBlocking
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
 * The account server's calls against the stand-in, pointed at it by ApiConfig's diagnostics override:
 * sign-in (job 8) as DataModelProvider joins it (AccountDataModel over AccountNetworkDataSource and
 * AccountApi's URLs), and the branding fetch. One class, as AccountApi reads the base URL only once.
 */
@RunWith(RobolectricTestRunner::class)
class AccountServerTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() { server = StandInServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() { server.stop() }
    }

    private fun pointAtServer() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(ApiConfig.DS_OVERRIDE_KEY, server.url).commit()
    }

    private fun signIn(password: String): NetworkResult<DsInvitationTokenResponse> {
        pointAtServer()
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

    @Test
    fun brandingIsFetchedByNameAndAnUnknownOneFails() = runBlocking {
        pointAtServer()
        val branding = LoadBrandingCoroutine(BrandingRepository("prirero")).invoke()
        assertTrue((branding as NetworkResult.Success).data.containsKey("theme"))
        assertEquals(404, (LoadBrandingCoroutine(BrandingRepository("nobody")).invoke() as NetworkResult.Error).httpCode)
    }
}
