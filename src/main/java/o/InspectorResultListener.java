/*
 * Fragment result listener that ignores both the request key and the result Bundle, and sets
 * InspectorManager's controller to mode 3.
 */
package o;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

public final class InspectorResultListener implements FragmentResultListener {
    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        InspectorManager.getController().setMode(3);
    }
}
