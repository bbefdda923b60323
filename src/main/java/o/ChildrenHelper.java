package o;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

@SerializationFeature
public abstract class ChildrenHelper implements Closeable {

    interface Factory {
        Factory context(Context context);

        ChildrenHelper build();
    }

    ChildrenHelper() {
    }

    abstract dispatchNestedPreFling resource();

    public abstract getScrollingChildHelper scrollingChildHelper();

    @Override
    public void close() throws IOException {
        resource().close();
    }
}
