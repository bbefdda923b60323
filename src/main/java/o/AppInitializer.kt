package o

/** Makes sure the app's shared pieces (the OkHttp client of [HttpClientProvider]) are built before use. */
open class AppInitializer {
    open fun initialize() = ensureInitialized()

    fun ensureInitialized() = HttpClientProvider.ensureInitialized()

    companion object {
        @JvmField
        val INSTANCE = AppInitializer()
    }
}
