/*
 * A callback that takes a string request key and a result Bundle.
 */
package o;

import android.os.Bundle;

public interface ResultCallback {
    void onResult(String requestKey, Bundle result);
}
