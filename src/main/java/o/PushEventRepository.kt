package o

import com.prirero.android.domain.data.model.PrireRoEvent
import java.io.IOException
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The stored events as a push handler changes them (under the names the handlers call), and the
 * event node's acknowledgement of an event's removal.
 */
class PushEventRepository(private val dao: PrireRoDao) {

    /** All stored events. */
    suspend fun navigateUpTo(): List<PrireRoEvent> = dao.loadEvents()

    /** Posts the removal acknowledgement to the event node with the given headers; fails on an error status. */
    fun navigateTo(url: String, headers: Map<String, String>) {
        val builder = Request.Builder().url(url).post(ByteArray(0).toRequestBody())
        headers.forEach { (name, value) -> builder.header(name, value) }
        AppServices.httpClient().newCall(builder.build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Event removal: HTTP ${response.code}")
        }
    }

    /** Removes the stored event (its row, by appEIDPID). */
    suspend fun insert(event: PrireRoEvent) = dao.deleteEvent(event.appEIDPID)

    /** The number of stored events. */
    suspend fun navigate(): Int = dao.countEvents()

    /** The number of stored accounts. */
    suspend fun navigateToNewActivity(): Int = dao.accountCount()
}
