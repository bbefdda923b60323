package ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The area of a virtual session that holds the live stream's player. */
public class LivePlayerView extends FrameLayout {
    public LivePlayerView(Context context) {
        super(context);
    }

    public LivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
