package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holds a video-call participant's video view; the adapters swap the view inside it. */
public class VideoContainerView extends FrameLayout {
    public VideoContainerView(Context context) {
        super(context);
    }

    public VideoContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
