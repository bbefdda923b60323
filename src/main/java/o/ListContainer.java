package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** A vertical list of views whose items remove themselves (o.ItemEventClickListener). */
public class ListContainer extends LinearLayout {
    public ListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void removeItem(ListItem item) {
        removeView(item);
    }

    /** One item of the list. */
    public static class ListItem extends FrameLayout {
        public ListItem(Context context) {
            super(context);
        }
    }
}
