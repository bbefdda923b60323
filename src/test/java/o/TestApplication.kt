package o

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
    }
}
