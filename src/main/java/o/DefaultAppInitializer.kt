package o

/** The initializer the container runs at start-up. */
class DefaultAppInitializer : AppInitializer()
