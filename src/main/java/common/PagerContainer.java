package common;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * This is a container that can forward touch events to a viewpager inside of it, even if the
 * view pager is smaller, or partially cut off.
 */
public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * The pager must be the first child; touches anywhere in this container are forwarded to it.
     */
    private ViewPager viewPager;
    private boolean isScrolling = false;
    private Point centerPoint = new Point();
    private Point touchDownPoint = new Point();


    /**
     * Child clipping is off in every constructor so pages outside the pager's bounds still draw.
     */
    public PagerContainer(Context context) {
        super(context);
        setClipChildren(false);
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    public PagerContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClipChildren(false);
    }

    @Override
    protected void onFinishInflate() {
        // A missing child makes the listener call fail on null, and a child of another type fails
        // the cast; both become this IllegalStateException.
        try {
            viewPager = (ViewPager) getChildAt(0);
            viewPager.setOnPageChangeListener(this);
        } catch (Exception e) {
            throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
        }
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
    }

    /**
     * Integer halves, so a width of 401 gives a center x of 200.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerPoint.x = w / 2;
        centerPoint.y = h / 2;
    }

    /**
     * The down point is recorded only on ACTION_DOWN, so the whole gesture keeps the same offset.
     * For example, with a 400x200 container and a down at (50,30), the offset is (150,70). A later
     * move to (80,30) arrives at the pager as (230,100). The event is shifted in place.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When user touches down, record his down point.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownPoint.x = (int) ev.getX();
            touchDownPoint.y = (int) ev.getY();
        }

        // Shift the event so that the gesture appears to start at the center of the container.
        ev.offsetLocation(centerPoint.x - touchDownPoint.x, centerPoint.y - touchDownPoint.y);

        // Forward the shifted event to the pager.
        return viewPager.dispatchTouchEvent(ev);
    }

    /**
     * Neighbouring pages draw outside the pager's bounds, so the container itself must redraw.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Redraw while the pager is scrolling.
        if (isScrolling) {
            invalidate();
        }
    }


    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the idle state clears the flag.
        isScrolling = state != ViewPager.SCROLL_STATE_IDLE;
    }
}
