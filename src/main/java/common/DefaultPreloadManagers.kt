package common

/** The app's delayed-preload switch: [RefreshFlag]'s first flag, true once after each set(true). */
object DefaultPreloadManagers {

    val preloadManager: DelayedPreloadManager = object : DelayedPreloadManager {
        override fun shouldPreload(): Boolean = RefreshFlag.consume()
    }
}
