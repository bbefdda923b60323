package o;

import android.view.View;

/**
 * Listener for getting informed about when a view is shown or hidden.
 */
public interface ViewVisibilityListener {
    /**
     * Callback when the attached view is shown.
     *
     * @param view The attached view.
     */
    void onShow(View view);

    /**
     * Callback when the attached view is hidden.
     *
     * @param view The attached view.
     */
    void onHide(View view);
}
