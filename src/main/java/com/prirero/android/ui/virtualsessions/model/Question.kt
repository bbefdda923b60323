package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A Q&A question of a live stream (`…/live-stream/{id}/questions`). pid and participant are null
 * for an anonymous question; sent is in seconds since the epoch.
 */
data class Question(
    @JsonProperty("id") val id: String = "",
    @JsonProperty("pid") val pid: String? = null,
    @JsonProperty("participant") val participant: String? = null,
    @JsonProperty("question") val question: String = "",
    @JsonProperty("sent") val sent: Long = 0L,
    @JsonProperty("status") val status: Status = Status.other
) {
    /** The moderation state; the app only tells the highlighted ("answering now") one apart. */
    enum class Status {
        highlighted,
        other;

        companion object {
            @JvmStatic
            @JsonCreator
            fun of(name: String?): Status = values().firstOrNull { it.name == name } ?: other
        }
    }
}
