package o

import com.prirero.vibaa17.R
import util.DeepLinkConfig

/** The app's branding name and deep-link scheme, as the account server's activation requests send them. */
object AppBranding {
    val branding: String get() = AppContextProvider.get().getString(R.string.branding)

    val scheme: String get() = DeepLinkConfig.config.scheme

    /** The branding the app falls back to when a notification names none. */
    object Defaults {
        fun load(): String = branding
    }
}
