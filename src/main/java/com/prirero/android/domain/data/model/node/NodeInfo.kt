package com.prirero.android.domain.data.model.node

import java.io.Serializable

/**
 * The answer of the node lookup for an activation code: the event's node server, the event id
 * on it and the app manifest that the event uses.
 */
data class NodeInfo(
    var nodeUrl: String? = null,
    var eventId: String = "",
    var appManifest: Map<String, Any> = emptyMap()
) : Serializable {

    /** The extra participant field that an event code can ask for (e.g. an e-mail), and its value. */
    data class ActivationPlus(val paxField: String?, val paxValue: String) : Serializable
}
