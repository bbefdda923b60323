package o;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.pspdfkit.internal.hk;
import com.pspdfkit.internal.qb;
import com.pspdfkit.internal.wp;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.toolbar.popup.PopupToolbarMenuItem;
import com.prirero.vibaa17.R;

/**
 * Helper utility to present a {@link hk} for some given
 * page coordinates and pass clicks on {@link ToolbarMenuEntry} items to a given listener.
 */
public class PopupToolbarPresenter {

    public final hk toolbar;

    public final PdfFragment fragment;

    public ItemClickListener itemClickListener;

    PopupWindow popupWindow;

    private View.OnLayoutChangeListener layoutListener;

    public int pageIndex;

    public float pointX = 0.0f;

    public float pointY = 0.0f;

    private final Matrix matrix = new Matrix();

    /**
     * Create a new popup toolbar for a given {@link PdfFragment}.
     */
    public PopupToolbarPresenter(PdfFragment fragment) {
        this.fragment = fragment;
        // Pre-create and initialize all UI.
        toolbar = new hk(fragment.getContext());
        toolbar.setId(getToolbarId());
        toolbar.setOnPopupToolbarViewItemClickedListener(new ToolbarCallbacks());

        // The popup sizes itself to the toolbar; placement is done in show().
        popupWindow = new PopupWindow(toolbar, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.PSPDFKit_Animation);
        popupWindow.setElevation(20.0f);
    }

    /**
     * Dispatches the item click event to the ItemClickListener.
     */
    public boolean dispatchItemClick(PopupToolbarMenuItem type) {
        // Without a listener the click counts as unhandled and false is returned.
        if (itemClickListener != null) {
            return itemClickListener.onItemClicked(type);
        }
        return false;
    }

    /**
     * <p>Closes the popup window if it is showing.</p>
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Shows the Toolbar at the given position.
     */
    public final void show(final int targetPageIndex, final float targetPointX, final float targetPointY) {
        // While visible, new calls are ignored and the stored page and point keep their old
        // values.
        if (popupWindow.isShowing()) {
            // We are already showing the popup.
            return;
        }

        // Stored before the view check, so they hold the last request even when the popup is not
        // shown.
        this.pageIndex = targetPageIndex;
        this.pointX = targetPointX;
        this.pointY = targetPointY;

        // Fills the matrix for this page; wp.a then maps the page point through it into view
        // coordinates.
        fragment.getInternal().getViewCoordinator().a(targetPageIndex, matrix);
        final PointF resultPoint = new PointF();
        wp.a(new PointF(targetPointX, targetPointY), resultPoint, matrix);

        final View containerView = fragment.getView();
        if (containerView == null) {
            // We can't show the popup without the fragment view being shown.
            return;
        }

        // Resource dimension converted to pixels; the cast drops the fraction.
        final int margin = (int)fragment.getContext().getResources().getDimension(2131165792);
        final int containerWidth = containerView.getWidth();
        final int containerHeight = containerView.getHeight();
        final boolean [] layoutFlag = new boolean[1];

        // Only one placement listener stays attached; the one from the previous call is removed
        // first.
        if (layoutListener != null) {
            toolbar.removeOnLayoutChangeListener(layoutListener);
        }

        // Listener that places the popup relative to the target point after layout.
        layoutListener = new PopupLayoutListener(this, resultPoint, margin, containerWidth, containerHeight, layoutFlag);

        toolbar.addOnLayoutChangeListener(layoutListener);

        // Just show the contextual popup bar in the initial position.
        FragmentActivity parentActivity = fragment.getActivity();
        // Only fullscreen configurable activities shift the point; other activities use the mapped
        // point unchanged.
        if (parentActivity instanceof ConfigurableActivity && ((ConfigurableActivity)parentActivity).getConfiguration().isFullscreen()) {
            // Shift the popup up by the top inset of the activity.
            final Rect statusBarinsets = qb.a(fragment.getActivity());
            resultPoint.y -= statusBarinsets.top;
        }

        popupWindow.setAnimationStyle(R.style.PSPDFKit_Animation);
        // NO_GRAVITY makes x and y offsets from the top left; the float coordinates are truncated.
        popupWindow.showAtLocation(fragment.getView(), Gravity.NO_GRAVITY, (int) resultPoint.x, (int) resultPoint.y);
    }

    /**
     * @return this returns the unique identifier of the PopupToolbar.
     */
    public int getToolbarId() {
        return R.id.pspdf__popup_toolbar;
    }

    public interface ItemClickListener {
        boolean onItemClicked(PopupToolbarMenuItem item);
    }

    final class ToolbarCallbacks implements hk.a {
        private PopupToolbarPresenter presenter = PopupToolbarPresenter.this;

        private ToolbarCallbacks() {
        }

        @Override
        public void onBackItemClicked() {
            presenter.toolbar.b();
        }

        @Override
        public void onOverflowItemClicked() {
            presenter.toolbar.e();
        }

        @Override
        public void onItemClicked(PopupToolbarMenuItem item) {
            presenter.dispatchItemClick(item);
        }
    }
}
