/*
 * Callback contract reporting success, or failure with an IOException.
 */
package o;

import java.io.IOException;

public interface RequestCallbacks {

    interface Listener {
        void onFailure(IOException iOException);

        void onSuccess();
    }
}
