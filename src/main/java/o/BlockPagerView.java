package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager of a slider block, whose pages its page indicator follows. */
public class BlockPagerView extends ViewPager {
    public BlockPagerView(Context context) {
        super(context);
    }

    public BlockPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
