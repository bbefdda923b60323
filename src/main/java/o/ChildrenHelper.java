/*
 * Abstract singleton component that exposes a TransportRuntime and owns an EventStore. Its nested
 * Factory takes a Context before build(), and close() releases the component by closing the store
 * returned from resource().
 */
package o;

import android.content.Context;

import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import java.io.Closeable;
import java.io.IOException;

import javax.inject.Singleton;

@Singleton
public abstract class ChildrenHelper implements Closeable {

    interface Factory {
        Factory context(Context context);

        ChildrenHelper build();
    }

    ChildrenHelper() {
    }

    abstract EventStore resource();

    public abstract TransportRuntime scrollingChildHelper();

    @Override
    public void close() throws IOException {
        resource().close();
    }
}
