package o

import com.fasterxml.jackson.annotation.JsonProperty

/** The live stream player's playback statistics for a document, sent as an analytics event. */
class VideoStatisticsEvent(
    @JsonProperty("document_id") val documentId: String,
    @JsonProperty("document_type") val documentType: String?,
    @JsonProperty("playback") val playback: Playback,
    @JsonProperty("client") val client: Client,
    @JsonProperty("playlist_id") val playlistId: String?,
    @JsonProperty("session_id") val sessionId: String?,
    @JsonProperty("bitrate") val bitrate: Int,
    @JsonProperty("codec") val codec: String?,
    @JsonProperty("resolution") val resolution: String?,
    @JsonProperty("playlist_uris") val playlistUris: List<String?>
) : AnalyticsEvent("video_statistics_evt") {
    class Playback(
        @JsonProperty("metrics") val metrics: Metrics,
        @JsonProperty("buffer_count") val bufferCount: Int,
        @JsonProperty("position") val position: Long
    ) {
        /** When the statistics were taken. */
        class Metrics(@JsonProperty("timestamp") val timestamp: Long = System.currentTimeMillis())
    }

    class Client(@JsonProperty("device") val device: String)
}

/** The device the statistics come from. */
object ClientInfo {
    fun describe(): String = "${DeviceInfo.deviceName()} Android ${DeviceInfo.getOsVersion()}"
}

/** Rows read from a cursor: the handler a query's cursor is given, and one name/value entry. */
object RowMapping {
    interface CursorHandler {
        fun handle(source: Any?): Any?
    }

    data class Entry(val name: String?, val value: String?)
}
