package o;

import android.content.Context;

/** A component built on a context that names one resource. */
public abstract class ResourceComponent {
    protected final Context context;

    public ResourceComponent(Context context) {
        this.context = context;
    }

    public abstract int getResourceId();
}
