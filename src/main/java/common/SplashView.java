package common;

import android.content.Context;
import android.util.AttributeSet;

import o.FullscreenImageView;

/** The splash image of the sync screen: the background, scaled to cover the display. */
public class SplashView extends FullscreenImageView {
    public SplashView(Context context) {
        super(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
