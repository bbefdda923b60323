/*
 * Ties app-wide services to a lifecycle owner's foreground and background transitions. On start it
 * registers a connectivity receiver, marks the app foreground, may start a session, observes the
 * event repository's state, runs foreground tasks and reconnects the live socket. On stop it
 * removes those registrations and resets lock, session and socket state. The observer and receiver
 * are built once in init and shared by onStart and onStop, so onStop must follow a matching
 * onStart.
 */
package com.prirero.android.di

import android.content.Context
import android.content.IntentFilter
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.utils.RenderValues
import common.AppContextHolder
import common.AppLockManager
import o.DependencyContainer
import common.AppPreferences
import o.ComponentManagerObserver
import o.PushRegistrar
import common.AppSessionKind
import common.ConnectivityReceiver
import common.EventRepository
import common.ForegroundListener
import common.ForegroundTasks
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.SignalWebSocket
import androidx.lifecycle.DefaultLifecycleObserver
import common.Repository
import common.SessionKind
import common.SessionManager
import common.VisibilityTracker

/**
 * Observes a lifecycle and forwards its start, resume, pause and stop events to the injected
 * services.
 */
class ComponentManager private constructor(
    private val executor: AppScriptsExecutor  ,
    private val eventRepository: EventRepository    ,
    private val foregroundListener: ForegroundListener      ,
    private val liveConnection: SignalWebSocket
) : DefaultLifecycleObserver {

    private val observer: Observer<Boolean?>
    private val receiver: ConnectivityReceiver

    /**
     * The primary constructor is private, so outside code gets instances only through this one,
     * which takes every dependency from DependencyContainer.
     */
    constructor() : this(
        executor = DependencyContainer.sequence                                        ,
        eventRepository = DependencyContainer.eventRepository                              ,
        foregroundListener = DependencyContainer.foregroundListener                               ,
        liveConnection = DependencyContainer.liveConnection
    )

    /**
     * Builds these once so the same instances reach both the register and the unregister calls.
     */
    init {
        this.observer = ComponentManagerObserver(this)
        this.receiver = ConnectivityReceiver(
            object : ConnectivityReceiver.Listener
            {
                override fun onIpAddressChanged(ips: String) {
                    // Stores the reported address string under the key "ip_address" in
                    // RenderValues.
                    RenderValues.put("ip_address", ips)
                }

                override fun onConnected() {
                    // When connectivity returns, pending pushes are resent before the socket is
                    // asked to reconnect.
                    PushRegistrar.resendAll()
                    this@ComponentManager.liveConnection.reconnect(null)
                }

                override fun onDisconnected() {}

                override fun onUnavailable() {}
            }
        )
    }

    override fun onStart(owner: LifecycleOwner) {
        // Listens for the system connectivity-change broadcast.
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        val context: Context = AppContextHolder.getContext()
        context.registerReceiver(
            receiver,
            intentFilter
        )

        foregroundListener.onForeground()
        // Runs after onForeground, so the foreground listener is already updated before any
        // session starts.
        startSessionIfNeeded()

        eventRepository.state
        .observeForever(
            observer
        )

        ForegroundTasks.run()

        // Same steps as onConnected, run after the session check above.
        this@ComponentManager.liveConnection.reconnect(null)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Runs on both resume and pause, so visibility is recomputed on either change.
        VisibilityTracker.instance.refresh()
    }

    override fun onPause(owner: LifecycleOwner) {
        VisibilityTracker.instance.refresh()
    }

    override fun onStop(owner: LifecycleOwner) {
        val context: Context = AppContextHolder.getContext()
        // Android throws IllegalArgumentException if this receiver was not registered, for example
        // when onStop comes without an earlier onStart.
        context.unregisterReceiver(receiver)

        eventRepository.state
        .removeObserver(observer)

        // Throws if the repository singleton has not been created.
        val repository: Repository = Repository.getInstance()
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")

        repository.release()
        foregroundListener.onBackground()

        val cacheManager: AppLockManager = AppLockManager.getInstance()
        // Removes the stored lock time and sets unlocked to false on every move to the background.
        AppPreferences.remove("appLockTime")
        cacheManager.unlocked = false

        // Runs before the session manager's listeners and current session are cleared below.
        this.startSessionIfNeeded()

        val sessionManager = SessionManager.getInstance()
        sessionManager.listeners.clear()
        sessionManager.currentSession = null

        val injection = this@ComponentManager.liveConnection
        injection.disconnect("going in background!")

        SessionManager.getInstance().onBackground()
    }

    /**
     * Starts a session only when the repository has an event, the user is signed in and biometrics
     * are disabled. For example, with an event and a signed-in user but biometrics on, nothing
     * starts.
     */
    private fun startSessionIfNeeded() {
        if (this.eventRepository.hasEvent()) {
            val signs: SessionManager = SessionManager.getInstance()
            val currentUser: SessionKind = AppSessionKind()

            val isSignedIn = SessionManager.isSignedIn(currentUser)
            if (isSignedIn) {
                val isBiometricsEnabled: Boolean = SessionManager.isBiometricsEnabled()
                if (!isBiometricsEnabled) {
                    signs.start(currentUser)
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    companion object {
        @JvmStatic
        fun executeOnShowAppScripts(manager: ComponentManager) {
            manager.executor.executeOnShowAppScripts()
        }
    }
}
