/*
 * Forwards view add and remove calls to the overlay of the ViewGroup given at construction.
 */
package o;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

public class ViewOverlayHolder implements ViewOverlayImpl {
    private final ViewGroupOverlay overlay;

    public ViewOverlayHolder(ViewGroup viewGroup) {
        // The overlay is fetched once and kept for later calls.
        overlay = viewGroup.getOverlay();
    }

    @Override
    public void add(View view) {
        overlay.add(view);
    }

    @Override
    public void remove(View view) {
        overlay.remove(view);
    }
}
