/*
 * Forwards each observer registration to the wrapped animation host.
 */
package o

class HostRegistrar(val host: AnimationHost) : AnimationRegistrar {
    override fun register(host: AnimationObserver) {
        this.host.addObserver(host)
    }
}
