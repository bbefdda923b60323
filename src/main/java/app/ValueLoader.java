/*
 * Loads a T, possibly throwing IOException; Factory builds loaders from a delegate T.
 */
package app;

import java.io.IOException;

public interface ValueLoader<T> {

    public interface Factory<T> {

        Class<T> getValueClass();

        ValueLoader<T> create(T delegate);
    }

    T load() throws IOException;

    void release();
}
