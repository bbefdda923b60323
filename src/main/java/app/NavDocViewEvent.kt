/*
 * Analytics event for viewing a navigation document, with its fields named for Jackson
 * serialization. The public constructor sets the name to "view", uses the document's navtype as
 * both the document type and the fp type, and reads do_not_track from the analytics params.
 */
package app

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent

class NavDocViewEvent private constructor(
    @JsonProperty("name") name: String,
    @JsonProperty("document_id") docId: String,
    @JsonProperty("document_type") docType: String,
    @get:JsonProperty("fp_type") val fpType: String,
    doNotTrack: Boolean
) : PrireRoAnalyticsEvent(name, docId, docType, doNotTrack = doNotTrack) {

    constructor(navDoc: NavDoc) : this(
        "view",
        navDoc.id,
        navDoc.navtype,
        navDoc.navtype,
        navDoc.analyticParams?.get("do_not_track") as? Boolean ?: false
    )
}
