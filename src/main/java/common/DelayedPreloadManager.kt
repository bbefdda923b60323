package common

/** Says whether a home screen's next data-source load waits for the configured preload delay. */
interface DelayedPreloadManager {

    fun shouldPreload(): Boolean
}
