/*
 * Holds a queue of topic operation strings in memory, locked on the deque itself. It is loaded
 * from one comma-separated SharedPreferences value; remove drops an entry and hands a
 * SaveQueueTask to the executor, and peek reads the head without removing it.
 */
package o;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

final class TopicOperationQueue {
    private final Executor executor;
    final SharedPreferences prefs;
    final ArrayDeque<String> queue = new ArrayDeque<>();
    final String separator;
    final String key;

    private TopicOperationQueue(SharedPreferences prefs, Executor executor) {
        this.prefs = prefs;
        this.key = "topic_operation_queue";
        this.separator = ",";
        this.executor = executor;
    }

    static TopicOperationQueue load(SharedPreferences prefs, Executor executor) {
        TopicOperationQueue queue1 = new TopicOperationQueue(prefs, executor);
        synchronized (queue1.queue) {
            queue1.queue.clear();
            String string = queue1.prefs.getString(queue1.key, "");
            // A stored value with no comma loads nothing; for example "a," loads "a", while "a"
            // alone leaves the queue empty.
            if (!TextUtils.isEmpty(string) && string.contains(queue1.separator)) {
                // The -1 limit keeps trailing empty pieces, so "a,b," gives "a", "b" and "", and
                // the loop below skips the empty one.
                String[] split = string.split(queue1.separator, -1);
                for (String str : split) {
                    if (!TextUtils.isEmpty(str)) {
                        queue1.queue.add(str);
                    }
                }
            }
        }
        return queue1;
    }

    public final boolean remove(Object obj) {
        boolean remove;
        synchronized (queue) {
            remove = queue.remove(obj);
            if (remove) {
                // A save is scheduled only when an entry was actually removed, and it is queued
                // while the lock is still held.
                executor.execute(new SaveQueueTask(this));
            }
        }
        return remove;
    }

    public final String peek() {
        String peek;
        synchronized (queue) {
            peek = queue.peek();
        }
        return peek;
    }
}
