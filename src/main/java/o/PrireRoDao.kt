/*
 * Declares data access for stored accounts, events and cached responses. The suspend functions run
 * one-shot counts, loads, saves, updates and deletes, while the Flow and LiveData methods stream
 * results to observers.
 */
package o

import androidx.lifecycle.LiveData
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.flow.Flow

interface PrireRoDao {

    suspend fun accountCount(): Int

    suspend fun deleteAccount(account: DBAccount)

    suspend fun saveAccount(account: DBAccount)

    fun observeAccounts(): Flow<List<DBAccount>>

    suspend fun countEvents(): Int

    suspend fun deleteEvent(id: String)

    suspend fun loadEvents(): List<PrireRoEvent>

    suspend fun latestEvent(): PrireRoEvent?

    fun latestEventLiveData(): LiveData<PrireRoEvent>

    suspend fun saveEvent(event: PrireRoEvent)

    suspend fun updateEvent(event: PrireRoEvent)

    fun watchEvents(): Flow<List<PrireRoEvent>>

    fun observeEvents(): Flow<List<PrireRoEvent>>

    suspend fun saveResponse(response: CachedResponse)

    /**
     * Elements are nullable, so collectors must handle a missing cached response for the given
     * url, realm and optional channel.
     */
    fun observeResponses(url: String, realm: Int, channel: String?): Flow<CachedResponse?>

    suspend fun findEvent(name: String, nfcId: String): PrireRoEvent?
}
