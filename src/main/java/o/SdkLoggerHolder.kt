/*
 * Holds a replaceable SDK logger built with fixed settings, and a separate default logger whose
 * handler passes only levels at or above LevelThresholds.instance.threshold().
 */
package o

object SdkLoggerHolder {
    @JvmStatic
    val logger: SdkLogger
        get() = currentLogger

    private var currentLogger: SdkLogger = createLogger()

    @JvmStatic
    val defaultLogger = SdkLogger(
        instance = LogHandler(
            instance = SdkInstance("Datadog", false),
            predicate = { level, _ -> level >= LevelThresholds.instance.threshold() }
        )
    )

    @JvmStatic
    fun reset() {
        // Callers that read logger after this get the new instance, while references taken earlier
        // keep the old one.
        currentLogger = createLogger()
    }

    private fun createLogger(): SdkLogger {
        return SdkLogger.Builder().apply {
            debug = LoggerDefaults.debug
            tag = "DD_LOG"
            name = "sdkLogger"
            remoteLogs = false
            consoleLogs = false
            logcatLogs = true
            bundleLogs = true
        }.build()
    }
}
