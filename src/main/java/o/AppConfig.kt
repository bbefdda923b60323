package o

/**
 * The open event's analytics setting: [path], the bootstrap's `analytics_endpoint` under the
 * event's node, where [EventForwarder] posts app events.
 */
class AppConfig private constructor() {
    @Volatile
    var path: String? = null

    companion object {
        private val instance = AppConfig()

        @JvmStatic
        fun get(): AppConfig = instance
    }
}
