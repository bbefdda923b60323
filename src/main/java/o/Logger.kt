/*
 * Merges per-call attributes over shared global ones and forwards each log entry, with a shared
 * tag set, to one LogHandler. The level methods only fix the level and defaults, then delegate to
 * log, so every path ends at handler.handle. Builder picks that handler once at build time: a
 * local SDK-backed handler, a tag-filtered remote handler, both combined, or a no-op one. The
 * local handler turns into a no-op one when the logging SDK state reports logs disabled.
 */
package o

import android.util.Log
import com.prirero.android.helpers.CouchTyper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Logger that adds its global attributes and tags to every log
 * and passes it on to a [LogHandler].
 */
class Logger(
    private val handler: LogHandler
) {
    // Global attributes that are added to every log
    val globalAttributes: ConcurrentHashMap<String, Any> = ConcurrentHashMap()

    // Tags passed along with every log
    private val tags = CopyOnWriteArraySet<String>()

    fun verbose(message: String) = log(
        level = Log.VERBOSE,
        message = message
    )

    fun debug(message: String) = log(
        level = Log.DEBUG,
        message = message
    )

    fun info(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) = log(
        level = Log.INFO,
        message = message,
        throwable = throwable,
        attributes = attributes,
    )

    fun warn(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) = log(
        level = Log.WARN,
        message = message,
        throwable = throwable,
        attributes = attributes,
    )

    fun error(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) = log(
        level = Log.ERROR,
        message = message,
        throwable = throwable,
        attributes = attributes,
    )

    fun log(
        level: Int,
        message: String,
        throwable: Throwable? = null,
        attributes: Map<String, Any?> = emptyMap(),
        timestamp: Long? = null
    ) {
        // A new map is built on each call, so the handler gets a copy rather than globalAttributes
        // itself; call attributes go in second and win on key clashes, so a global env=prod with a
        // call env=dev gives env=dev.
        val mergedAttributes = mutableMapOf<String, Any?>().apply {
            putAll(globalAttributes)
            putAll(attributes)
        }
        // The tag set is passed as is, and timestamp stays null unless the caller gives one.
        handler.handle(level, message, throwable, mergedAttributes, tags, timestamp)
    }

    /**
     * Builder for configuring Logger instances.
     */
    class Builder {
        private var enabled: Boolean = true

        /**
         * Whether the handler state gets the custom handler from [LoggerDefaults].
         */
        var useCustomHandler: Boolean = false

        /**
         * When set, build adds a TagFilteredHandler keyed by serviceName, so serviceName must be
         * assigned before build.
         */
        var useRemoteLogs: Boolean = false
        var useDatadogDefaults: Boolean = false
        var sendNetworkInfo: Boolean = true
        var sendUserInfo: Boolean = true
        private var samplingRate: Float = 1.0f
        var serviceName: String = LoggerDefaults.serviceName()
        var loggerName: String = LoggerDefaults.loggerName()

        /**
         * With both enabled and useRemoteLogs the result is a composite of the local and remote
         * handlers; with only enabled it is the local one, with only useRemoteLogs the remote one,
         * and with neither a no-op handler.
         */
        fun build(): Logger {
            // Combine handlers when both are enabled
            val handler: LogHandler =
                if (enabled && useRemoteLogs) {
                    CompositeLogHandler(
                        arrayOf<LogHandler>(
                            createHandler(),
                            TagFilteredHandler(serviceName, true)
                        )
                    )
                } else if (enabled) {
                    createHandler()
                } else if (useRemoteLogs) {
                    TagFilteredHandler(serviceName, true)
                } else {
                    NoOpLogHandler()
                }

            return Logger(handler)
        }

        private fun createHandler(): LogHandler {
            // With useDatadogDefaults the main state is checked, and a disabled one gives null
            // with no message; otherwise the debug state is checked, and a disabled one logs an
            // initialization hint before giving null.
            val sdkCore = if (useDatadogDefaults) {
                if (DatadogState.logsEnabled.get()) {
                    DatadogState.logsHandler.localLogger()
                } else {
                    null
                }
            } else if (DatadogDebugState.logsEnabled.get()) {
                DatadogDebugState.logsHandler.localLogger()
            } else {
                val msg = "Datadog has not been initialized.\n" +
                        "Please add the following code in your application's onCreate() method:\n" +
                        "val credentials = Credentials(\"<CLIENT_TOKEN>\", \"<ENVIRONMENT>\", \"<VARIANT>\", \"<APPLICATION_ID>\")\n" +
                        "Datadog.initialize(context, credentials, configuration, trackingConsent);"
                SdkInternal.logger().error(msg)
                null
            }
            // A missing core short-circuits to NoOpLogHandler, so build still returns a Logger
            // when the SDK is not initialized.
            if (sdkCore == null) {
                return NoOpLogHandler()
            }

            // The defaults branch fixes the service name and environment to constants and ignores
            // serviceName, while the other branch uses serviceName and
            // LoggerDefaults.environment(); both pass the custom handler only when
            // useCustomHandler is true.
            val handlerState = if (useDatadogDefaults) {
                HandlerState(
                    "dd-sdk-android",
                    loggerName,
                    if (useCustomHandler) LoggerDefaults.customHandler() else null,
                    CouchTyper(),
                    LoggerDefaults.handlerType(),
                    LoggerDefaults.metadata(),
                    "prod",
                    LoggerDefaults.description(),
                )
            } else {
                HandlerState(
                    serviceName,
                    loggerName,
                    if (useCustomHandler) LoggerDefaults.customHandler() else null,
                    LoggerDefaults.defaultFileType(),
                    LoggerDefaults.handlerType(),
                    LoggerDefaults.metadata(),
                    LoggerDefaults.environment(),
                    LoggerDefaults.description(),
                )
            }

            // Create the handler with the state
            return SdkLogHandler(
                handlerState,
                sdkCore,
                sendNetworkInfo,
                sendUserInfo,
                RateSampler(samplingRate),
            )
        }
    }
}
