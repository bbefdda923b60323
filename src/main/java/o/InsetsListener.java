package o;

import android.view.View;
import android.view.WindowInsets;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

/**
 * Hands every inset change to the thumbnail bar and returns whatever insets the bar
 * produces.
 */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    private PdfStaticThumbnailBar thumbnailBar;
    public InsetsListener(PdfStaticThumbnailBar thumbnailBar) {
        this.thumbnailBar = thumbnailBar;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return this.thumbnailBar.onApplyWindowInsets(windowInsets);
    }
}
