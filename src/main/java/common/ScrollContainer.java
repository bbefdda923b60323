package common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/** The blocks screen's scroller (layout fragment_blocks_nav); reset brings it back to the top when the blocks are rebuilt. */
public class ScrollContainer extends NestedScrollView {
    public ScrollContainer(Context context) {
        super(context);
    }

    public ScrollContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        stopNestedScroll();
        scrollTo(0, 0);
    }
}
