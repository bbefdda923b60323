package o

/**
 * The app's log as its callers call it, with or without a tag and an exception; each line goes to
 * the logging facade, BaseSettings.
 */
object AppLog {
    @JvmStatic
    fun log(message: String?) = BaseSettings.log(message)

    @JvmStatic
    fun log(tag: String, message: String?) = BaseSettings.log("$tag: $message")

    @JvmStatic
    fun log(error: Throwable) = BaseSettings.logException(error)

    @JvmStatic
    fun logFormatted(message: String, vararg args: Any?) = BaseSettings.logFormatted(message, *args)

    @JvmStatic
    fun logFormat(format: String, vararg args: Any?) = BaseSettings.logFormatted(format, *args)

    @JvmStatic
    fun logf(format: String, vararg args: Any?) = BaseSettings.logFormatted(format, *args)

    @JvmStatic
    fun logMessage(message: String?) = BaseSettings.log(message)

    @JvmStatic
    fun debug(message: String?) = BaseSettings.log(message)

    @JvmStatic
    fun debug(tag: String, message: String?) = BaseSettings.log("$tag: $message")

    @JvmStatic
    fun info(message: String?) = BaseSettings.info(message)

    @JvmStatic
    fun info(tag: String, message: String?) = BaseSettings.info("$tag: $message")

    @JvmStatic
    fun warn(message: String?) = BaseSettings.logWarning(message)

    @JvmStatic
    fun warn(tag: String, message: String?) = BaseSettings.logWarning("$tag: $message")

    @JvmStatic
    fun warn(tag: String, message: String?, error: Throwable) = BaseSettings.logWarning(error, "$tag: $message")

    @JvmStatic
    fun warnException(error: Throwable, message: String?) = BaseSettings.logWarning(error, message)

    @JvmStatic
    fun logWarning(error: Throwable) = BaseSettings.logWarning(error, error.toString())

    @JvmStatic
    fun error(error: Throwable) = BaseSettings.logError(error)

    @JvmStatic
    fun error(error: Throwable, message: String?) = BaseSettings.logError(error, message)

    @JvmStatic
    fun error(tag: String, message: String?, error: Throwable) = BaseSettings.logError(error, "$tag: $message")

    @JvmStatic
    fun e(error: Throwable, message: String?) = BaseSettings.logError(error, message)

    @JvmStatic
    fun write(tag: String, message: String?, error: Throwable) = BaseSettings.logError(error, "$tag: $message")

    @JvmStatic
    fun logError(error: Throwable) = BaseSettings.logError(error)

    @JvmStatic
    fun logError(message: String?, error: Throwable) = BaseSettings.logError(error, message)

    @JvmStatic
    fun logException(error: Throwable) = BaseSettings.logException(error)

    @JvmStatic
    fun logException(error: Throwable, message: String?) = BaseSettings.logException(error, message)
}
