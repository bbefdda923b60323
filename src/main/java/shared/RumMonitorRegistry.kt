/*
 * Keeps the process-wide RUM monitor, a concurrent global attribute map and the latest session
 * state. register lets exactly one caller install a monitor, through a compare-and-set on the
 * registered flag. Until then monitor and currentMonitor return the DefaultRumMonitor. updateState
 * stores the new state and builds a RumContext from its three ids.
 */
package shared

import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.JvmStatic

object RumMonitorRegistry {
    private val attributesValue: MutableMap<String, Any?> = ConcurrentHashMap()

    val attributes: MutableMap<String, Any?>
        get() = attributesValue
    private val dimensionValue = AtomicLong(0)
    private var internalMonitor: RumMonitorApi = DefaultRumMonitor()
    private val registered: AtomicBoolean = AtomicBoolean(false)
    private var state = AtomicReference(RumSessionState())


    val monitor: RumMonitorApi
        get() = internalMonitor

    /**
     * Check whether the [RumMonitorApi] has been initialized and registered or not.
     * @return `true` if [RumMonitorApi] is already registered.
     */
    @JvmStatic
    fun isRegistered(): Boolean {
        return registered.get()
    }

    /**
     * Register a new [RumMonitorApi].
     * @param monitor The new [RumMonitorApi].
     * @return `true` if registration succeeded.
     */
    @JvmStatic
    fun register(monitor: RumMonitorApi): Boolean {
        val observedDimension = Callable { resolveMonitor(monitor) }
        if (registered.get()) {
            SdkLogger.log(
                target = Loggers.devLogger(),
                message = "RumMonitor has already been registered"
            )
        } else if (registered.compareAndSet(false, true)) {
            internalMonitor = observedDimension.call()
            return true
        }

        return false
    }

    @JvmStatic
    fun currentMonitor(): RumMonitorApi {
        return internalMonitor
    }

    fun currentState(): RumSessionState {
        return state.get()
    }

    /**
     * The state is replaced atomically, but the RumContext is built from newState after the set. A
     * concurrent update may store a different state in between.
     */
    fun updateState(newState: RumSessionState) {
        state.set(newState)
        val rumContext = RumContext(
            newState.applicationId,
            newState.sessionId,
            newState.viewId
        )
        ContextSnapshot(rumContext)
        for (listener in LogPlugins.instance.listeners){

        }
        for (listener in TracePlugins.instance.listeners){

        }
        for (listener in RumPlugins.instance.listeners){

        }
        for (listener in CrashPlugins.instance.listeners){

        }
    }

    fun resolveMonitor(monitor: RumMonitorApi): RumMonitorApi {
        return monitor
    }
}
