/*
 * A Closeable that takes lists of Item through consume; its close declares no checked exception.
 */
package o;

import java.io.Closeable;
import java.util.List;

public interface Recycler extends Closeable {
    @Override
    void close();

    void consume(List<Item> items);
}
