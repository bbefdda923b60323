/*
 * Repositions a popup whenever the watched view is laid out, so the popup stays centered on an
 * anchor point but inside a margin from the edges. When the measured size changes, the popup is
 * dismissed and shown again at the new spot. A one-element flag array, shared by reference with
 * the caller, records that this re-show has happened, so later re-shows run without animation.
 */
package app;

import android.graphics.PointF;
import android.view.View;

import com.prirero.vibaa17.R;

public final class PopupPositionListener implements View.OnLayoutChangeListener {
    private PopupHolder holder;
    private PointF anchor;
    private int minX;
    private int maxX;
    private int maxY;
    private boolean[] shownFlags;

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        PopupHolder exact = holder;
        PointF f = anchor;
        int minX = this.minX;
        int maxX = this.maxX;
        int maxY = this.maxY;
        boolean[] zs = shownFlags;
        int width = right - left;
        int height = bottom - top;
        // Center the popup on the anchor, clamped to the margin and the bounds.
        int max = Math.max(minX, Math.min((int) f.x - width / 2, maxX - minX - width));
        // The vertical clamp reuses minX as the margin, so both axes keep the same inset.
        int max1 = Math.max(minX, Math.min((int) f.y - height / 2, maxY - minX - height));
        // Passing -1 for width and height keeps the popup's current size and only moves it.
        exact.popupWindow.update(max, max1, -1, -1, true);
        exact.popupWindow.setAnimationStyle(R.style.PSPDFKit_Animation);
        // Re-show the popup when its size changed.
        if (oldRight - oldLeft != width || oldBottom - oldTop != height) {
            // The first re-show keeps the animation style set just above; once the flag is set,
            // later re-shows clear it.
            if (zs[0]) {
                exact.popupWindow.setAnimationStyle(0);
            }
            exact.popupWindow.dismiss();
            exact.popupWindow.showAtLocation(exact.host.getView(), 0, max, max1);
            zs[0] = true;
        }
    }

    public PopupPositionListener(PopupHolder holder, PointF anchor, int minX, int maxX, int maxY, boolean[] shownFlags) {
        this.holder = holder;
        this.anchor = anchor;
        this.minX = minX;
        this.maxX = maxX;
        this.maxY = maxY;
        this.shownFlags = shownFlags;
    }
}
