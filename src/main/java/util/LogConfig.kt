package util

/**
 * Which logger the utilities in this package write to: the SDK's own tag.
 */
object LogConfig {
    private const val DEFAULT_TAG = "PrireRoSdk"

    @JvmStatic
    fun defaultLogger(): String = DEFAULT_TAG
}
