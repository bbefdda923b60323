package o

/** What the app lock's screens need before they ask for the lock's properties: the properties' load begun (o.Name). */
object LockEnvironment {
    @JvmStatic
    fun prepare() = Name.getInstance().load()
}
