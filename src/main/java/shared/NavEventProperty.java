package shared;

import app.AnalyticsProperty;
import app.DurationPayload;

/** The properties every navigation analytics event carries; duration is how long the screen was shown, in seconds. */
public class NavEventProperty extends AnalyticsProperty implements DurationPayload {
    public String id = null;
    public String documentId = null;
    public String documentType = null;
    public boolean doNotTrack = false;
    public String value = null;
    public long duration = 0;

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }
}
