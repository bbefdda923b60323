/*
 * Base analytics event carrying the document id and type, app version, session id and a random
 * jitter between 0 and 10000 inclusive. Jackson annotations set the JSON names and keep doNotTrack
 * out of the output. The jitter and session id defaults are worked out again for each new
 * instance.
 */
package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import common.AnalyticsEvent
import common.SessionManager

@Suppress("MemberVisibilityCanBePrivate")
open class PrireRoAnalyticsEvent(
        name: String,
        @JsonProperty("document_id")
        val docId: String,
        @JsonProperty("document_type")
        val docType: String?,
        @JsonProperty("app_version")
        val appVersion: String = "2.12.1",
        val jitter: Long = (0L..10000L).random(),
        @field:JsonIgnore
        val doNotTrack: Boolean = false,
        @JsonProperty("session_id")
        val sessionId: String? = SessionManager.getInstance().currentSession
) : AnalyticsEvent(name)
