package common

import core.EventListRepository
import core.Repositories

/** The app's session: its current event is the one the event list's repository has open. */
object SessionHolder {
    @JvmStatic
    fun session(): EventListRepository = Repositories.eventListRepository()
}
