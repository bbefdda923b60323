package o;

import android.os.Bundle;

public final class SessionEventForwarder implements BundleEventListener {
   final EventLogger callback;

   public SessionEventForwarder(EventLogger callback) {
      this.callback = callback;
   }

   @Override
   public final void onEvent(String str, Bundle bundle) {
      // Every event is logged under the "clx" origin with its name and bundle passed through
      // unchanged.
      this.callback.logEvent("clx", str, bundle);
   }
}
