package o

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import com.prirero.vibaa17.R
import common.AppContext
import common.Repository

/**
 * The app's Application: it holds the one instance that the code reaches as
 * `PrireRoApplication.instance`, and sets the application context for [AppContext].
 */
open class PrireRoApplication : Application() {
    companion object {
        lateinit var instance: PrireRoApplication
    }

    /** Sets the application context for [AppContext] again before a task uses it (ThemeHelper's image tasks). */
    fun prepare() {
        AppContext.init(this)
    }

    override fun onCreate() {
        super.onCreate()
        beforeInjection()
        DependencyContainer.initInjection(this)
        Repository.setup(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(DependencyContainer.encryptedEntries)
    }

    /**
     * The start's steps before the injection: the instance, the context, the permission requester
     * and the app lock's properties (assets/app_lock.json, which the sync's lock step reads).
     */
    fun beforeInjection() {
        instance = this
        AppContext.init(this)
        PermissionRequester.getInstance()
        Name.getInstance().load()
    }

    /** The brand this build serves, as the legal and branding services name it. */
    fun brandingName(): String = getString(R.string.branding)

    /** The notification channel that the app's notifications are posted on. */
    fun getDefaultChannelId(): String = getString(R.string.default_notification_channel_id)
}
