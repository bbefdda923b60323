package o;

import android.view.View;

/** Holds the view that a task shows or hides. */
public final class ViewContainer {
    public final View view;

    public ViewContainer(View view) {
        this.view = view;
    }
}
