/*
 * Runs the repository from Repositories against an in-memory database holding three saved events.
 * Repositories.database is assigned before eventListRepository() is called, so the repository
 * reads this database.
 */
package core

import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import o.inMemoryDatabase

/** Event list: the installed events that EventListViewModel lists come from the database through its repository. */
@RunWith(RobolectricTestRunner::class)
class EventListRepositoryTest {
    /**
     * Each test instance gets a fresh in-memory database, which is closed after the test.
     */
    private val db = inMemoryDatabase()

    @After
    fun close() = db.close()

    @Test
    fun installedEventsAreListedAndTheLastInstalledIsActiveUntilRemoved() = runBlocking {
        Repositories.database = db
        val repository = Repositories.eventListRepository()
        for (eid in listOf("past", "ongoing", "future")) db.prireRoDao().saveEvent(PrireRoEvent(eid = eid, pid = "p1"))

        assertEquals(setOf("past-p1", "ongoing-p1", "future-p1"), repository.loadEvents().map { it.appEIDPID }.toSet())
        // The last event saved, future, is current. Once it is removed, loadActiveEvent returns
        // ongoing, the one saved before it, and two events remain.
        assertEquals("future-p1", repository.currentEvent.appEIDPID)
        repository.removeEvent(repository.currentEvent)
        assertEquals("ongoing-p1", repository.loadActiveEvent()?.appEIDPID)
        assertEquals(2, repository.loadEvents().size)
    }
}
