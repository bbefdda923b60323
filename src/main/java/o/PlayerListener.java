package o;

import java.util.List;
import java.util.Map;

/**
 * Callbacks of the stream player: playback, tracks, metadata and playback statistics. Each listener
 * overrides only the callbacks it needs.
 */
public interface PlayerListener {
    default void onPlayingChanged(boolean isPlaying) {
    }

    default void onEnded() {
    }

    default void onError() {
    }

    default void onLoadingChanged(boolean loading) {
    }

    default void onMutedStateChanged(boolean muted) {
    }

    default void onRenderedFirstFrame() {
    }

    default void onSubtitlesTracksInfoChanged(List<SubtitleTrack> tracks) {
    }

    default void onMetaData(Map<String, Object> metadata) {
    }

    default void sendStatistics(String sessionId, String playlistId, String uri, String type, String codec,
            String resolution, int bitrate, int bufferCount, long currentPosition, String playlistUri) {
    }
}
