package o

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

interface InputLoader<T, V> {
    @Throws(PackageManager.NameNotFoundException::class)
    fun load(input: T): V

    fun accept(input: T): Boolean

    class UrlOpener(private val context: Context) : MessageListener {
        /**
         * Opens the URL in a new task, as [context] may be the application's. Throws
         * ActivityNotFoundException when no installed app handles a VIEW intent for this URL.
         */
        override fun onMessage(url: String) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
