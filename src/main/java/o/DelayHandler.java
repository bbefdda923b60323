package o;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * Calls onDelayFinished on its listener for any message it handles. It holds the listener weakly,
 * so a queued message doesn't keep the listener alive, and a collected listener is skipped.
 */
final class DelayHandler extends Handler {
    /**
     * Five seconds, that is 5000 milliseconds.
     */
    protected static final long DELAY_MILLIS = TimeUnit.SECONDS.toMillis(5L);
    
    private WeakReference<DelayListener> listenerRef;

    public DelayHandler(DelayListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final void handleMessage(Message msg) {
        DelayListener listener = this.listenerRef.get();
        if (listener != null) {
            listener.onDelayFinished();
        }
    }
}
