/*
 * A ResourceComponent tied to one fixed resource id; its constructor only forwards the context to
 * the superclass.
 */
package o;

import android.content.Context;

public final class ViewBehavior extends ResourceComponent {
    @Override // o.ResourceComponent
    public final int getResourceId() {
        return 2131165327;
    }

    public ViewBehavior(Context context) {
        super(context);
    }
}
