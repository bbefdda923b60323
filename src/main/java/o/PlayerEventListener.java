/*
 * Receives a player's events, from loading, mute and first-frame changes to metadata, subtitle
 * track lists and a ten-value statistics report.
 */
package o;

import java.util.List;
import java.util.Map;

public interface PlayerEventListener {
    void onLoadingChanged(boolean z);

    void onMetaData(Map<String, Object> map);

    void onMutedStateChanged(boolean z);

    void onRenderedFirstFrame();

    void onSubtitlesTracksInfoChanged(List<SubtitleTrack> list);

    void sendStatistics(String str, String str2, String str3, String str4, String str5, String str6, int i, int i2, long j, String str7);
}
