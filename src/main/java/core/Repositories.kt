package core

import com.prirero.android.domain.db.PrireRoDB

/** Hands out the event list's repository over the app's database, which DependencyContainer creates and sets here. */
object Repositories {
    lateinit var database: PrireRoDB
    private var eventList: EventListRepository? = null

    @JvmStatic
    fun eventListRepository(): EventListRepository =
        eventList?.takeIf { it.database === database } ?: EventListRepository(database).also { eventList = it }
}
