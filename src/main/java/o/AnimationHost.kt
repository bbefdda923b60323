package o

/** A host that animates an int value (o.ValueUpdateListener sets it) and keeps observers (o.HostRegistrar adds them). */
interface AnimationHost {
    fun addObserver(observer: AnimationObserver)

    fun setAnimatedValue(value: Int)
}

/** An observer that an [AnimationRegistrar] registers on its host. */
interface AnimationObserver

/** Registers observers on a host (o.HostRegistrar). */
interface AnimationRegistrar {
    fun register(host: AnimationObserver)
}
