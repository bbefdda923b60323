/*
 * Builds a navigation analytics event named nav_evt from a fragment or holder, copying its
 * navigation document and keeping the source's hash code as the event's identity. Each constructor
 * fills a NavProperty from that document and hands it to the parent event, and equality and
 * hashing use only the stored hash.
 */
package app

import com.prirero.android.fragments.NavFragment
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.analytics.properties.NavProperty
import common.NetworkState
import o.AnalyticsEvent
import o.LogFacade

open class NavEvent: AnalyticsEvent {

    private var hash: Int

    @JvmField
    var navDoc: NavDoc? = null

    constructor(nav: NavFragment<*, *>) : super("nav_evt") {
        navDoc = nav.navDoc
        hash = nav.hashCode()
        buildProperty()
    }
    constructor(nav: NavFrg<*>) : super("nav_evt") {
        navDoc = nav.navDoc
        hash = nav.hashCode()
        buildProperty()
    }

    /**
     * Unlike the other constructors, this one requires a non-null navDoc and throws
     * NullPointerException otherwise.
     */
    constructor(doc: NavHolder) : super("nav_evt") {
        navDoc = doc.navDoc!!
        hash = doc.hashCode()
        buildProperty()
    }

    private fun buildProperty() {
        val property: NavProperty
        property = NavProperty()
        if (navDoc != null) {
            property.id = navDoc!!.id
            // Connection mode reflects network state at the moment the event is built.
            property.connectionMode = NavProperty.ConnectionModeType.fromOnline(NetworkState.isOnline())
            if (navDoc!!.analyticParams != null) {
                if (navDoc!!.analyticParams.get("document_id") != null) property.documentId =
                    navDoc!!.analyticParams.get("document_id") as String
                if (navDoc!!.analyticParams.get("document_type") != null) property.documentType =
                    navDoc!!.analyticParams.get("document_type") as String?
                val doNotTrack: Boolean? = navDoc!!.analyticParams.getOrDefault("do_not_track", false) as Boolean?
                property.doNotTrack =
                    doNotTrack ?: false
            } else  LogFacade.warning("AnalyticParams for NavEvent are NULL")
        } else LogFacade.warning("navDocument is NULL")
        super.setProperty(property)
    }

    override fun hashCode(): Int {
        return hash
    }

    final override fun accept(handler: AnalyticsHandler) {
       super.accept(handler)
    }

    /**
     * Events built from the same source object, or from sources sharing a hash code, compare
     * equal, consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this===other)
            return true

        if (other !is NavEvent)
            return false

        return hash == other.hash
    }
}
