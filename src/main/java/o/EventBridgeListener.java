package o;

import android.os.Bundle;

/**
 * Routes bridged events by origin. Events whose params have "_o" equal to "clx" go to
 * analyticsHandler; all others go to defaultHandler.
 */
final class EventBridgeListener implements EventBridge.Listener {
    EventHandler analyticsHandler;
    EventHandler defaultHandler;

    EventBridgeListener() {
    }

    @Override
    public final void onEvent(int topic, Bundle data) {
        Logger logger = Logger.getLogger();
        Integer.valueOf(topic);
        logger.log(2);
        String msg = data.getString("name");
        // Events without a name are dropped. A missing params bundle becomes an empty one, so
        // handlers never receive null.
        if (msg != null) {
            Bundle params = data.getBundle("params");
            if (params == null) {
                params = new Bundle();
            }
            if ("clx".equals(params.getString("_o"))) {
                // While a handler is null, the events meant for it are dropped.
                if (this.analyticsHandler != null) {
                    this.analyticsHandler.handleEvent(msg, params);
                }
            } else if (this.defaultHandler != null) {
                this.defaultHandler.handleEvent(msg, params);
            }
        }
    }
}
