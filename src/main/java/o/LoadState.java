package o;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether a load has finished; set and reset from any thread. */
public final class LoadState {
    public final AtomicBoolean loaded = new AtomicBoolean();
}
