package o;

import android.view.View;

/** An overlay that views are added to and removed from (ViewOverlayHolder's, over a ViewGroup). */
public interface ViewOverlayImpl {
    void add(View view);

    void remove(View view);
}
