package o

import com.prirero.android.domain.data.model.PrireRoEvent
import core.Repositories

/**
 * Where the launcher starts: the last active event (the one installed last) reopens; with no event
 * but an account, the event list opens (its invitations); else the activation screens.
 */
object StartupRoute {
    @JvmStatic
    suspend fun resolve(onRoute: (PrireRoEvent?, Boolean) -> Unit) {
        val repository = Repositories.eventListRepository()
        val event = repository.loadActiveEvent()
        val openEventList = event == null && repository.database.prireRoDao().accountCount() > 0
        onRoute(event, openEventList)
    }
}
