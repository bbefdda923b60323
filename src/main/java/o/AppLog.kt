/*
 * Many overloads collapse onto a few LogFacade calls: log, debug and logMessage with strings go to
 * log, info to info, the warn forms and logWarning to logWarning, and error, e, write and logError
 * to logError. Tagged forms join tag and message as "tag: message", so a null message prints as
 * "tag: null". Formatting is left to LogFacade.logFormatted.
 */
package o

/**
 * The app's log as its callers call it, with or without a tag and an exception; each line goes to
 * the logging facade, LogFacade.
 */
object AppLog {
    @JvmStatic
    fun log(message: String?) = LogFacade.log(message)

    @JvmStatic
    fun log(tag: String, message: String?) = LogFacade.log("$tag: $message")

    /**
     * Unlike the string overloads of log, a Throwable goes to LogFacade.logException rather than
     * LogFacade.log.
     */
    @JvmStatic
    fun log(error: Throwable) = LogFacade.logException(error)

    /**
     * logFormatted, logFormat and logf make the same call; the spread operator hands the varargs
     * on as separate arguments, not as one nested array.
     */
    @JvmStatic
    fun logFormatted(message: String, vararg args: Any?) = LogFacade.logFormatted(message, *args)

    @JvmStatic
    fun logFormat(format: String, vararg args: Any?) = LogFacade.logFormatted(format, *args)

    @JvmStatic
    fun logf(format: String, vararg args: Any?) = LogFacade.logFormatted(format, *args)

    @JvmStatic
    fun logMessage(message: String?) = LogFacade.log(message)

    @JvmStatic
    fun debug(message: String?) = LogFacade.log(message)

    @JvmStatic
    fun debug(tag: String, message: String?) = LogFacade.log("$tag: $message")

    @JvmStatic
    fun info(message: String?) = LogFacade.info(message)

    @JvmStatic
    fun info(tag: String, message: String?) = LogFacade.info("$tag: $message")

    @JvmStatic
    fun warn(message: String?) = LogFacade.logWarning(message)

    @JvmStatic
    fun warn(tag: String, message: String?) = LogFacade.logWarning("$tag: $message")

    @JvmStatic
    fun warn(tag: String, message: String?, error: Throwable) = LogFacade.logWarning(error, "$tag: $message")

    @JvmStatic
    fun warnException(error: Throwable, message: String?) = LogFacade.logWarning(error, message)

    /**
     * The warning text is the throwable's toString, its class name and message.
     */
    @JvmStatic
    fun logWarning(error: Throwable) = LogFacade.logWarning(error, error.toString())

    @JvmStatic
    fun error(error: Throwable) = LogFacade.logError(error)

    @JvmStatic
    fun error(error: Throwable, message: String?) = LogFacade.logError(error, message)

    @JvmStatic
    fun error(tag: String, message: String?, error: Throwable) = LogFacade.logError(error, "$tag: $message")

    @JvmStatic
    fun e(error: Throwable, message: String?) = LogFacade.logError(error, message)

    /**
     * write logs at error level with the tagged message, like the three-argument error.
     */
    @JvmStatic
    fun write(tag: String, message: String?, error: Throwable) = LogFacade.logError(error, "$tag: $message")

    @JvmStatic
    fun logError(error: Throwable) = LogFacade.logError(error)

    @JvmStatic
    fun logError(message: String?, error: Throwable) = LogFacade.logError(error, message)

    @JvmStatic
    fun logException(error: Throwable) = LogFacade.logException(error)

    @JvmStatic
    fun logException(error: Throwable, message: String?) = LogFacade.logException(error, message)
}
