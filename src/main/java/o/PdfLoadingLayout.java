package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The root of the PDF loading screen, around its progress bar. */
public class PdfLoadingLayout extends FrameLayout {
    public PdfLoadingLayout(Context context) {
        super(context);
    }

    public PdfLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
