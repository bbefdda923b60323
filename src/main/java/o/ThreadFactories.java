package o;

import java.util.concurrent.ThreadFactory;

/** Thread factories of the SDK's executors: the weak scheduler runs on one daemon thread of its own. */
final class ThreadFactories {
    static final ThreadFactory SCHEDULER = runnable -> {
        Thread thread = new Thread(runnable, "dd-task-scheduler");
        thread.setDaemon(true);
        return thread;
    };

    private ThreadFactories() {
    }
}
