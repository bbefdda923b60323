/*
 * Window-insets listener that keeps a thumbnail bar clear of the system bottom inset by
 * recomputing the bar's bottom margin each time insets arrive. The constructor captures an anchor
 * view, whose resources supply a dimension, the frame layout params, a minimum margin and the bar;
 * onApplyWindowInsets changes those params and sets them back on the bar.
 */
package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

public final class BottomMarginInsetsListener implements OnApplyWindowInsetsListener {
    private View anchor;
    private FrameLayout.LayoutParams layoutParams;
    private int minBottomMargin;
    private PdfStaticThumbnailBar thumbnailBar;

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsResult) {
        View view2 = this.anchor;
        ViewGroup.MarginLayoutParams layoutParams = this.layoutParams;
        int i = this.minBottomMargin;
        View view3 = this.thumbnailBar;
        // Bottom margin is the dimension plus the bottom inset, but never less than the minimum.
        layoutParams.bottomMargin = Math.max(((int) view2.getResources().getDimension(2131165747)) + insetsResult.getSystemWindowInsetBottom(), i);
        // Setting the params again is what makes the bar take up the changed margin.
        view3.setLayoutParams(layoutParams);
        return insetsResult;
    }

    public BottomMarginInsetsListener(View anchorView, FrameLayout.LayoutParams layoutParams, int i, PdfStaticThumbnailBar pdfStaticThumbnailBar) {
        this.anchor = anchorView;
        this.layoutParams = layoutParams;
        this.minBottomMargin = i;
        this.thumbnailBar = pdfStaticThumbnailBar;
    }
}
