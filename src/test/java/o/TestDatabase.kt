package o

import androidx.room.InvalidationTracker
import androidx.room.Room
import com.prirero.android.domain.db.PrireRoDB
import org.robolectric.RuntimeEnvironment

/** A database that hands out [dao] (none: it throws) and opens nothing. */
fun databaseWith(dao: PrireRoDao? = null): PrireRoDB = object : PrireRoDB() {
    override fun prireRoDao() = dao ?: throw UnsupportedOperationException()
    override fun createInvalidationTracker(): InvalidationTracker = throw UnsupportedOperationException()
    override fun clearAllTables() {}
}

/** The app's Room database, in memory. */
fun inMemoryDatabase(): PrireRoDB =
    Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java).allowMainThreadQueries().build()
