/*
 * Keeps a static thumbnail bar clear of the system gesture area by recomputing its bottom margin
 * each time window insets are applied. The insets are then passed on unchanged.
 */
package app;

import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

public final class ThumbnailBarInsetsListener implements View.OnApplyWindowInsetsListener {
    private PdfThumbnailBar anchor;
    private FrameLayout.LayoutParams layoutParams;
    private int minBottomInset;
    private PdfStaticThumbnailBar thumbnailBar;

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        PdfThumbnailBar hostView = this.anchor;
        FrameLayout.LayoutParams params = this.layoutParams;
        int minBottomMargin = this.minBottomInset;
        PdfStaticThumbnailBar pdfStaticThumbnailBar = this.thumbnailBar;
        // The extra spacing is a dimension resource read through the host view's resources and
        // truncated from float pixels to an int.
        int margin = (int) hostView.getResources().getDimension(2131165747);
        // The margin is the gesture inset plus that spacing, but never below minBottomInset: inset
        // 48, spacing 16 and minimum 80 give max(64, 80) = 80.
        params.bottomMargin = Math.max(windowInsets.getMandatorySystemGestureInsets().bottom + margin, minBottomMargin);
        // The same LayoutParams object is changed and set again, so the bar lays out with the new
        // margin.
        pdfStaticThumbnailBar.setLayoutParams(params);
        return windowInsets;
    }

    public ThumbnailBarInsetsListener(PdfThumbnailBar hostView, FrameLayout.LayoutParams layoutParams, int minBottomInset, PdfStaticThumbnailBar pdfStaticThumbnailBar) {
        this.anchor = hostView;
        this.layoutParams = layoutParams;
        this.minBottomInset = minBottomInset;
        this.thumbnailBar = pdfStaticThumbnailBar;
    }
}
