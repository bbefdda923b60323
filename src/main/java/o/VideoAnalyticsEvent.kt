package o

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent

/**
 * Always reports the event type "video", passing document id and type to the base event. The other
 * parameters are not declared val, so they are not kept as properties.
 */
class VideoAnalyticsEvent(
    /**
     * Unique identifier of a document.
     */
    @JsonProperty("document_id")
    documentId: String,

    /**
     * Type of document the ID references.
     */
    @JsonProperty("document_type")
    documentType: String?,

    /**
     * Buffering metrics.
     */
    buffering: Buffering,

    /**
     * Document source.
     */
    source: Source,

    /**
     * ID of the playlist.
     */
    @JsonProperty("playlist_id")
    playlistId: String?,

    /**
     * Video session ID.
     */
    @JsonProperty("video_session_id")
    videoSessionId: String,

    /**
     * Playlist bandwidth.
     */
    @JsonProperty("playlist_bandwidth")
    playlistBandwidth: Int,

    /**
     * Codecs of the playlist.
     */
    @JsonProperty("playlist_codecs")
    playlistCodecs: String?,

    /**
     * Resolution of videos in this playlist.
     */
    @JsonProperty("playlist_resolution")
    playlistResolution: String,

    /**
     * URIs of the playlist.
     */
    @JsonProperty("playlist_uri")
    playlistUri: List<String>
) : PrireRoAnalyticsEvent("video", documentId, documentType) {
    class Buffering(
        kind: Kind,
        @JsonProperty("buffer_count") bufferCount: Int,
        @JsonProperty("video_time") videoTime: Long
    ) {
        /**
         * Declares no members here.
         */
        class Kind
    }

    /**
     * The value is not declared val, so it is not stored.
     */
    class Source(value: String)
}
