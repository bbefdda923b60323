/*
 * Extends BaseCallback with prepare variants, listener registration and Bundle-based updates.
 */
package o;

import android.os.Bundle;

public interface SessionCallback extends BaseCallback
{
    void prepare();
    void prepare(Bundle extras);

    void setListener(CallbackListener listener);

    void update(Bundle extras);
}
