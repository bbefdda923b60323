/*
 * Describes a live stream as read from JSON by Jackson, where `@JsonProperty` maps snake_case keys
 * to these properties and enums are matched through their `type` strings. Beyond the raw fields,
 * the class derives three flags from provider, session type, state and start time.
 */
package com.prirero.android.domain.model.livestream

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue

/**
 * `startTime` and `endTime` are in seconds, since `alreadyStarted` multiplies `startTime` by 1000
 * before comparing it with the millisecond clock.
 */
data class LiveStream(val id: String,
                      val url: String? = null,
                      val expires: Long? = null,
                      val width: Int,
                      val height: Int,
                      val clapping: Boolean = false,
                      val qna: Boolean = false,
                      @JsonProperty("polls_enabled") val poll: Boolean = false,
                      val provider: Provider = Provider.STUDIO,
                      val state: State = State.PENDING,
                      @JsonProperty("resolved_session_type") val resolvedSessionType: SessionType = SessionType.REMOTE,
                      @JsonProperty("who_is_watching") val whoIsWatching: Boolean = false,
                      @JsonProperty("qna_anonymous_enabled") val anonymousEnabled: Boolean = false,
                      @JsonProperty("qna_moderation_enabled") val qnaModerationEnabled: Boolean = false,
                      @JsonProperty("start_time") val startTime: Long? = null,
                      @JsonProperty("end_time") val endTime: Long? = null,
                      @JsonProperty("is_live") val isLive: Boolean = false,
                      @JsonProperty("is_finished") val isFinished: Boolean = false,
                      @JsonProperty("is_published") val isPublished: Boolean = false,
                      @JsonProperty("analytic_params") val analyticParams: Map<String, Any>? = null,
                      @JsonProperty("is_third_party") val is3rdParty: Boolean = false,
                      @JsonProperty("live_captions_enabled") val liveCaptionsEnabled: Boolean = false,
                      @JsonProperty("live_captions_labels") val liveCaptionsLabels: Map<String, String>? = null,
                      val cookies: Map<String, String>? = null) {

    companion object {
        /**
         * Thirty seconds in milliseconds. With `startTime` 100 (seconds), `alreadyStarted` becomes
         * true once the clock reaches 130000 ms and the state is LIVE. A null `startTime` counts
         * as 0, so any LIVE stream without a start time counts as started.
         */
        private const val START_DELAY_MS = 30000
    }

    // Either condition alone is enough, so an in-person session counts as streamless even when its
    // provider is STUDIO or RTMPS.
    val streamLess: Boolean
        get() = Provider.STREAMLESS == provider || SessionType.IN_PERSON == resolvedSessionType
    // Every streamless stream also uses web sockets; THIRD_PARTY is the only other provider that
    // does.
    val useWebSockets: Boolean
        get() = streamLess || Provider.THIRD_PARTY == provider

    // Live and at least the start delay past the start time (given in seconds)
    val alreadyStarted: Boolean
        get() = State.LIVE == state && System.currentTimeMillis() - (startTime ?: 0) * 1000 >= START_DELAY_MS

    // `@JsonValue` on the getter makes Jackson use `type` as the JSON form, so THIRD_PARTY appears
    // as "3rdparty" and STREAMLESS as "none".
    enum class Provider(@get:JsonValue val type: String) {
        RTMPS("RTMPS"), THIRD_PARTY("3rdparty"), STUDIO("studio"), STREAMLESS("none")
    }

    // Only LIVE affects `alreadyStarted`.
    enum class State(@get:JsonValue val type: String) {
        PENDING("pending"), LIVE("live"), FINISHED("finished"), PUBLISHED("published")
    }

    enum class SessionType(@get:JsonValue val type: String) {
        REMOTE("remote"), IN_PERSON("in_person")
    }
}
