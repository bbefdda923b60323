package app;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/** The round mark that a message row shows while its message is unread (MessageRowBinder). */
public final class UnreadOrbDrawable extends ShapeDrawable {
    private static final int COLOR = Color.parseColor("#1E88E5");
    private static final int SIZE_PX = 24;

    public UnreadOrbDrawable() {
        super(new OvalShape());
        getPaint().setColor(COLOR);
        setIntrinsicWidth(SIZE_PX);
        setIntrinsicHeight(SIZE_PX);
    }
}
