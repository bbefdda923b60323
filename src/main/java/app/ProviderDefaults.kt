package app

import o.DelayProvider

/** What WebViewPresenter waits before it rebuilds a page that has already loaded (its refresh). */
object ProviderDefaults {
    /** No wait unless the presenter is handed another provider. */
    val items: Lazy<DelayProvider> = lazy {
        object : DelayProvider {
            override fun delayMillis(): Long = 0L

            override fun delayNanos(): Long = 0L
        }
    }
}
