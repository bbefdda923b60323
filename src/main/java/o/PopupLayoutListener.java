package o;

import android.graphics.PointF;
import android.view.View;

/**
 * Places a popup toolbar once it knows its size: centred over the target point and above it, or below it where there is
 * no room above, kept inside the container by the margin. The flag records that the popup was placed.
 */
public final class PopupLayoutListener implements View.OnLayoutChangeListener {
    private final PopupToolbarPresenter presenter;
    private final PointF point;
    private final int margin;
    private final int containerWidth;
    private final int containerHeight;
    private final boolean[] placed;

    public PopupLayoutListener(PopupToolbarPresenter presenter, PointF point, int margin, int containerWidth, int containerHeight, boolean[] placed) {
        this.presenter = presenter;
        this.point = point;
        this.margin = margin;
        this.containerWidth = containerWidth;
        this.containerHeight = containerHeight;
        this.placed = placed;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width = right - left;
        int height = bottom - top;
        int x = Math.max(margin, Math.min((int) point.x - width / 2, containerWidth - width - margin));
        int y = (int) point.y - height - margin;
        if (y < margin) {
            y = Math.min((int) point.y + margin, containerHeight - height - margin);
        }
        presenter.popupWindow.update(x, y, -1, -1);
        placed[0] = true;
    }
}
