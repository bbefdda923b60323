package core

import androidx.room.withTransaction
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** The event list's data: the installed events and accounts in PrireRoDB, and the accounts' invitations. */
class EventListRepository(
    @JvmField val database: PrireRoDB,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    private val dao get() = database.prireRoDao()

    /** The event the app has open: the one installed last. */
    val currentEvent: PrireRoEvent
        get() = runBlocking { database.withTransaction { loadActiveEvent() } } ?: throw IllegalStateException("no event installed")

    suspend fun loadActiveEvent(): PrireRoEvent? = dao.latestEvent()

    suspend fun loadEvents(): List<PrireRoEvent> = dao.loadEvents()

    suspend fun removeEvent(event: PrireRoEvent) = deleteEvent(event.appEIDPID)

    suspend fun deleteEvent(appEIDPID: String) = dao.deleteEvent(appEIDPID)

    suspend fun removeAccount(account: DBAccount) = dao.deleteAccount(account)

    /** The e-mail and TPL invitation endpoints are hidden names: the call fails as it is. */
    fun fetchEmailInvitations(email: String): NetworkResult<InvitationResponse> =
        NetworkResult.Error(IllegalStateException("e-mail invitations endpoint is hidden"))

    fun fetchTplInvitations(clientId: String, extras: Map<String, String>?): NetworkResult<InvitationResponse> =
        NetworkResult.Error(IllegalStateException("TPL invitations endpoint is hidden"))
}
