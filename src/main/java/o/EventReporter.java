package o;

import android.util.Log;

/**
 * Reports the app's numbered events (such as CustomAttributes' "attribute limit reached", 5) to the
 * log at warning level.
 */
public final class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    private EventReporter() {
    }

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void report(int event) {
        Log.w("EventReporter", "event " + event);
    }
}
