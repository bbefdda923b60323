/*
 * Holds one event's identity and settings, first read by Jackson with defaults for absent fields,
 * then filled in by setNodeInfo, setSessionData and setBootstrapData from node, session and
 * bootstrap data. The computed properties read these mutable fields on every access, so they
 * reflect whatever the setters last wrote. The lock, analytics and ID3 properties read maps that
 * stay empty until the matching setter runs, so they should be read after setup.
 */
package com.prirero.android.domain.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.lock.data.LockProperties

import java.util.HashMap
import java.util.concurrent.TimeUnit

import common.asShortCode
import common.localizer

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * appEIDPID defaults to eid and pid joined by a dash at construction, e.g. eid "42" and pid "7"
 * give "42-7".
 */
data class PrireRoEvent(
    val eid: String,
    val pid: String,
    val appEIDPID: String = "$eid-$pid",
    var actCode: String = "",
    @JsonProperty("auth_key") val authKey: String = "",
    val imgUrl: String = "",
    val isActivating: Boolean = false,
    val isInvitation: Boolean = false,
    var isTestEvent: Boolean = false,
    var languages: List<String> = listOf(),
    @JsonProperty("mixpanel-pid") val mixPanelPID: String = "",
    @JsonProperty("activation_uuid") val activationUUID: String = "",
    @JsonProperty("private_key") val privateKey: String = "",
    var manifest: Map<String, Any> = mapOf<String, Any>(),
    var nodeUrl: String = "",
    var parentEvent: String = "",
    var categoryId: String = "",
    @JsonProperty("description") var eventDescription: Map<String, Any> = mapOf<String, Any>(),
    var eventSettings: Map<String, Any> = mapOf<String, Any>(),
    var eventConfig: Map<String, Any> = mapOf<String, Any>(),
    var i18n: Map<String, Any> = mapOf<String, Any>(),
    var user: User = User(),
    var timeZoneName: String = "",
    val stage: String = "UNKNOWN",
    var activeEvent: Boolean = false,
    var isActivationStoryboardChecked: Boolean = false,
    @JsonProperty("enable_id3") val streamID3Enabled: Map<String, Any> = mapOf<String, Any>(),
    @JsonProperty("anonymized_pid") val anonymizedPid: String = "") {

    fun hasAuthKey(): Boolean {
        return authKey.isNotEmpty()
    }

    /**
     * nodeUrl is always overwritten, with null becoming empty, while an empty app manifest keeps
     * the previous manifest.
     */
    fun setNodeInfo(nodeInfo: NodeInfo) {
        nodeUrl = nodeInfo.nodeUrl ?: ""
        if (nodeInfo.appManifest.isNotEmpty()) {
            manifest = nodeInfo.appManifest
        }
    }

    /**
     * A null persistent time zone becomes an empty name, which makes timeZone fall back to the
     * device default.
     */
    fun setSessionData(session: Session) {
        parentEvent = session.parentEvent
        categoryId = session.categoryId
        eventDescription = session.description
        timeZoneName = session.eventTimeZonePersistent ?: ""
        languages = session.languages
        isTestEvent = session.isTestEvent()
    }

    /**
     * Each section that is missing or not a map resets its field to an empty map instead of
     * keeping the old value.
     */
    fun setBootstrapData(bootStrapMap: Map<String, Any>) {
        eventSettings = bootStrapMap["settings"] as? Map<String, Any> ?: mapOf()
        eventConfig = bootStrapMap["config"] as? Map<String, Any> ?: mapOf()
        i18n = bootStrapMap["i18n"] as? Map<String, Any> ?: mapOf()
    }

    // ID3 stays enabled unless the Android entry is explicitly a boolean
    val id3Enabled: Boolean
        get() = streamID3Enabled["android"].let { it as? Boolean ?: true }

    val serverAuthHeaders: Map<String, String>
        get() {
            // An empty pid is sent as "NA", and an activation UUID is appended after a slash, e.g.
            // pid "7" with UUID "u1" gives "7/u1".
            val pid = if (pid.isNotEmpty()) pid else "NA"
            return mapOf(
                "X-Auth-Key" to authKey,
                "X-PrireRo-ID" to if (activationUUID.isNotEmpty()) "$pid/$activationUUID" else pid)
        }

    val mixpanelToken: String
        get() = eventSettings["analytics"].let {
            val analyticsSettings = it as HashMap<String, Any>
            analyticsSettings["mixpanel_token"] as String
        }

    val isAnonymousAnalytics: Boolean
        get() = eventSettings["analytics"].let {
            val analyticsSettings = it as HashMap<String, Any>
            analyticsSettings["anonymized"] as Boolean
        }

    val shortCode: String
        get() = actCode.asShortCode

    val userFirstName: String
        get() = user.fName

    val userLastName: String
        get() = user.lName

    val eventName: String
        get() = localizer().localize("title", eventDescription)

    val timeZone: DateTimeZone
        get() {
            // Joda's forID throws IllegalArgumentException for an ID it does not recognise.
            return if (timeZoneName.isEmpty()) DateTimeZone.getDefault() else DateTimeZone.forID(timeZoneName)
        }

    val startDateTime: DateTime
        get() {
            return dateValueOrUnknown(eventDescription["start_time"])
        }

    val endDateTime: DateTime
        get() {
            return dateValueOrUnknown(eventDescription["end_time"])
        }

    /**
     * Values are epoch seconds, so 90 becomes DateTime at 90000 ms, while 0, null or an
     * unsupported type yields UNKNOWN_DATE_TIME.
     */
    private fun dateValueOrUnknown(value: Any?): DateTime {
        val startTime = valueToLong(value)
        return if (startTime == 0L) UNKNOWN_DATE_TIME else DateTime(TimeUnit.SECONDS.toMillis(startTime))
    }

    private fun valueToLong(value: Any?): Long {
        return when (value) {
            is String -> value.toLong()
            is Number -> value.toLong()
            else -> 0
        }
    }

    /**
     * An unset nodeUrl gives the relative path "/api/v1/".
     */
    val nodeApiUrl: String
        get() = "${nodeUrl}/api/v1/"

    val remoteDbName: String
        get() = "dbnode-ev-$eid"

    /**
     * Returns null when the bootstrap settings have no event_lock entry, which isEventLocked
     * treats as unlocked.
     */
    val eventLockProperties: LockProperties?
        get() = if (eventSettings.containsKey("event_lock"))
            LockProperties(eventSettings["event_lock"] as Map<String, Any>)
        else null

    val isEventLocked: Boolean
        get() = eventLockProperties?.isLockEnabled() ?: false

    companion object {
        /**
         * Epoch-zero sentinel returned by startDateTime and endDateTime when the description has
         * no usable time.
         */
        @JvmStatic
        val UNKNOWN_DATE_TIME = DateTime(0L)
    }
}
