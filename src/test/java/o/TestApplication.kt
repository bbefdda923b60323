package o

import androidx.core.content.FileProvider
import common.Repository

/**
 * The tests' Application. The app's start (PrireRoApplication.onCreate) stops in
 * DependencyContainer.initInjection, whose database name is a hidden string; the tests begin
 * just behind that point: the start's steps before it, then the Repository's setup. The container's
 * lifecycle observer is left out: its components need the database that initInjection opens.
 */
class TestApplication : PrireRoApplication() {
    override fun onCreate() {
        beforeInjection()
        Repository.setup(this)
        // Each test's app has its own data directory; the file provider keeps the first one's roots in a static cache.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
    }
}
