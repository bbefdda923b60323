package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root of the PDF loading screen (fragment_load_pdf): a frame that holds the download's
 * progress bar.
 */
public class PdfLoadingLayout extends FrameLayout {

    public PdfLoadingLayout(Context context) {
        super(context);
    }

    public PdfLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
