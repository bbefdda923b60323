package o

/** The configuration provider that the container holds for the app. */
class ConfigProvider
