/*
 * Resolves the current writer. Under a lock on the writers deque, it returns a_() from the first
 * writer whose AudioAttributesImplBaseParcelizer() is true. Otherwise it returns RatingCompat()
 * from a per-thread writer shared by all instances, or null when that thread has none.
 */
package o;

import java.util.Deque;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WriterRegistry implements JsonNode {
    private Deque<initViewTreeOwners.write> writers;
    private static ThreadLocal<initViewTreeOwners.write> threadWriter = new ThreadLocal<>();

    public WriterRegistry() {
        writers = new LinkedList<>();
        new CopyOnWriteArrayList<>();
    }

    @Override
    public final writeReplace currentWriter() {
        synchronized(writers) {
            for (initViewTreeOwners.write writer : writers) {
                if (writer.AudioAttributesImplBaseParcelizer())
                    return writer.a_();

            }

        }
        initViewTreeOwners.write writer = threadWriter.get();
        return writer == null ? null : writer.RatingCompat();
    }

}
