package o;

import android.os.Bundle;

/**
 * Ignores the key and the bundle; every result sets mode 3.
 */
public final class InspectorResultListener implements ResultListener {
    @Override
    public final void onResult(String requestKey, Bundle result) {
        InspectorManager.getController().setMode(3);
    }
}
