package o

/** The app's log as its Kotlin code calls it; each line goes to the logging facade, BaseSettings. */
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
    fun debug(message: String?) = BaseSettings.log(message)

    @JvmStatic
    fun info(message: String?) = BaseSettings.info(message)

    @JvmStatic
    fun warn(message: String?) = BaseSettings.logWarning(message)

    @JvmStatic
    fun error(error: Throwable) = BaseSettings.logError(error)

    @JvmStatic
    fun logError(error: Throwable) = BaseSettings.logError(error)
}
