/*
 * A thread pool with no core threads and at most one worker, which exits after 30 idle units of
 * the given TimeUnit.
 */
package core;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SingleWorkerExecutor extends ThreadPoolExecutor {
    public SingleWorkerExecutor(TimeUnit timeUnit, BlockingQueue<Runnable> blockingQueue) {
        super(0, 1, 30, timeUnit, blockingQueue);
    }
}
