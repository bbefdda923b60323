package common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The splash area of the sync screen. */
public class SplashView extends FrameLayout {
    public SplashView(Context context) {
        super(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
