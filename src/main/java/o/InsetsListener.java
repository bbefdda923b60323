package o;

import android.view.View;
import android.view.WindowInsets;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

/**
 * Hands every inset change to the thumbnail bar helper and returns whatever insets that helper
 * produces.
 */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    private PdfStaticThumbnailBar thumbnailBar;
    public InsetsListener(PdfStaticThumbnailBar thumbnailBar) {
        this.thumbnailBar = thumbnailBar;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return ThumbnailBarSupport.access$5200(this.thumbnailBar, windowInsets);
    }
}
