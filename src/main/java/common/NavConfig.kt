package common

/**
 * The event's nav docs by nav id, as its bootstrap's "navs" gave them: opennav looks a nav id up here.
 */
class NavConfig {
    private var navs: Map<String, Map<String, Any?>> = emptyMap()

    fun navMaps(): Map<String, Map<String, Any?>> = navs

    fun storeNavs(navs: Map<String, Map<String, Any?>>) {
        this.navs = navs
    }

    companion object {
        @JvmStatic
        val instance = NavConfig()
    }
}
