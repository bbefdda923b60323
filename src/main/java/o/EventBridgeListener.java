/*
 * Forwards analytics connector messages to one of two event receivers. Each message is logged
 * verbosely, and one without a name string is dropped. Its params bundle, or an empty one when
 * absent, goes to analyticsHandler when its _o entry equals clx and to defaultHandler otherwise.
 * If the handler for the chosen route is null, the event is dropped.
 */
package o;

import android.os.Bundle;
import android.util.Log;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;

final class EventBridgeListener implements AnalyticsConnector.AnalyticsConnectorListener {
    AnalyticsEventReceiver analyticsHandler;
    AnalyticsEventReceiver defaultHandler;

    EventBridgeListener() {
    }

    @Override
    public final void onMessageTriggered(int topic, Bundle data) {
        Logger logger = Logger.getLogger();
        Integer.valueOf(topic);
        logger.log(Log.VERBOSE, topic + ": " + data);
        String msg = data.getString("name");
        if (msg != null) {
            Bundle params = data.getBundle("params");
            if (params == null) {
                params = new Bundle();
            }
            if ("clx".equals(params.getString("_o"))) {
                if (this.analyticsHandler != null) {
                    this.analyticsHandler.onEvent(msg, params);
                }
            } else if (this.defaultHandler != null) {
                this.defaultHandler.onEvent(msg, params);
            }
        }
    }
}
