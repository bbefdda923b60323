/*
 * Adapts the analytics connector to the event logger interface: each logEvent call is passed on
 * unchanged, with the fixed origin string "clx".
 */
package o;

import android.os.Bundle;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

public final class SessionEventForwarder implements AnalyticsEventLogger {
   final AnalyticsConnector callback;

   public SessionEventForwarder(AnalyticsConnector callback) {
      this.callback = callback;
   }

   @Override
   public final void logEvent(String str, Bundle bundle) {
      this.callback.logEvent("clx", str, bundle);
   }
}
