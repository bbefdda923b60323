package o

import androidx.room.InvalidationTracker
import com.prirero.android.domain.db.PrireRoDB

/** A database that hands out [dao] (none: it throws) and opens nothing. */
fun databaseWith(dao: DupDetector? = null): PrireRoDB = object : PrireRoDB() {
    override fun prireRoDao() = dao ?: throw UnsupportedOperationException()
    override fun createInvalidationTracker(): InvalidationTracker = throw UnsupportedOperationException()
    override fun clearAllTables() {}
}
