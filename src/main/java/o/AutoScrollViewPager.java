/*
 * Turns a ViewPager into a timed carousel by driving it from a Handler message (what 0) that
 * reposts itself every interval milliseconds. startAutoScroll arms that loop and stopAutoScroll
 * clears it. Touch handling pauses the loop on press and rearms it on release, and slideBorderMode
 * decides what a swipe past either end does. The constructors swap in a scroller through
 * reflection so that setScrollDurationFactor has something to act on.
 */
package o;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends ViewPager {
    /**
     * Delay in milliseconds before each automatic page change, also used when a touch release
     * restarts the loop.
     */
    private long interval = 1500;
    /**
     * 0 steps backward; any other value steps forward.
     */
    int direction = 1;
    /**
     * When false, reaching an end leaves the page in place, but the timer keeps reposting.
     */
    boolean cycle = true;
    private boolean stopScrollWhenTouch = true;
    /**
     * Only 1 (jump to the opposite end) and 2 (let the parent take the swipe) are handled; other
     * values behave as 0.
     */
    private int slideBorderMode = 0;
    boolean borderAnimation = true;
    private boolean autoScrolling = false;
    /**
     * Set only when a press interrupted running auto-scroll, so a release restarts nothing that
     * was stopped explicitly.
     */
    private boolean pausedByTouch = false;

    private float touchX = 0.0f;
    /**
     * Finger x at the last press, compared with touchX to tell which way the current swipe runs.
     */
    private float downX = 0.0f;
    private DurationScaledScroller scroller = null;
    private Handler handler = new AutoScrollHandler();

    public AutoScrollViewPager(Context context) {
        super(context);
        initScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            // Without this, the self-reposting message would keep firing after the view leaves the
            // window.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public final void startAutoScroll() {
        autoScrolling = true;
        long j = interval;
        // Clearing first keeps repeated start calls from queueing several timers.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, j);
    }

    public final void stopAutoScroll() {
        autoScrolling = false;
        pausedByTouch = false;
        handler.removeMessages(0);
    }

    public void setScrollDurationFactor(double d) {
        // Works only if initScroller installed the scroller; if that reflection failed, scroller
        // is still null.
        scroller.durationScale = d;
    }

    // Swaps ViewPager's private scroller for one whose scroll duration can be scaled.
    private void initScroller() {
        try {
            Field declaredField = ViewPager.class.getDeclaredField("mScroller");
            declaredField.setAccessible(true);
            Field declaredField2 = ViewPager.class.getDeclaredField("sInterpolator");
            declaredField2.setAccessible(true);
            // sInterpolator is static, so it is read with a null receiver.
            scroller = new DurationScaledScroller(getContext(), (Interpolator) declaredField2.get(null));
            declaredField.set(this, scroller);
        } catch (Exception e) {
            // On any failure the pager keeps its stock scroller and this field stays null.
            LogFacade.logError(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int currentItem;
        int i = 0;
        if (stopScrollWhenTouch) {
            // Lifting only restarts scrolling that a
            // touch paused.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && autoScrolling) {
                pausedByTouch = true;
                autoScrolling = false;
                handler.removeMessages(0);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP && pausedByTouch) {
                autoScrolling = true;
                long j = interval;
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, j);
            }
        }
        if (slideBorderMode == 2 || slideBorderMode == 1) {
            touchX = motionEvent.getX();
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                downX = touchX;
            }
            // This runs for every event, move included, so the border check compares the latest x
            // with the press x.
            currentItem = getCurrentItem();
            PagerAdapter adapter = getAdapter();
            if (adapter != null) {
                i = adapter.getCount();
            }
            // Swiping past the first or last page: mode 2 hands the gesture to the parent,
            // mode 1 jumps to the opposite end.
            if ((currentItem != 0 || downX > touchX) && (currentItem != i - 1 || downX < touchX)) {
                // Away from the ends, the pager keeps the gesture from its parent.
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (slideBorderMode == 2) {
                getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                // With a single page there is no other end to jump to.
                if (i > 1) {
                    // Mirror index: with 5 pages, page 4 dragged leftward gives 5 - 4 - 1 = 0. On
                    // page 0, a finger that has not moved also takes this path.
                    setCurrentItem(i - currentItem - 1, borderAnimation);
                }
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return super.onTouchEvent(motionEvent);
        }
        // In any other mode the parent is always blocked from intercepting.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(motionEvent);
    }

    public void setInterval(long j) {
        // A message already queued keeps its old delay; the new value applies from the next
        // scheduling.
        interval = j;
    }

    public void setDirection(int i) {
        direction = i;
    }

    public void setCycle(boolean z) {
        cycle = z;
    }

    public void setStopScrollWhenTouch(boolean z) {
        stopScrollWhenTouch = z;
    }

    public void setSlideBorderMode(int i) {
        slideBorderMode = i;
    }

    public void setBorderAnimation(boolean z) {
        borderAnimation = z;
    }

    /**
     * The no-argument Handler constructor ties it to the looper of the thread that builds the
     * view.
     */
    final class AutoScrollHandler extends Handler {
        private AutoScrollViewPager owner;

        AutoScrollHandler() {
            owner = AutoScrollViewPager.this;
        }

        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            // Example: 3 pages, direction 1, on page 2 gives 3, which equals count, so with cycle
            // it jumps to page 0, animated per borderAnimation. Direction 0 on page 0 gives -1 and
            // goes to page 2.
            if (message.what == 0) {
                AutoScrollViewPager autoScrollViewPager = owner;
                PagerAdapter adapter = autoScrollViewPager.getAdapter();
                int currentItem = autoScrollViewPager.getCurrentItem();
                if (adapter != null) {
                    int count = adapter.getCount();
                    // With no adapter or fewer than two pages nothing moves, but the loop still
                    // reposts below.
                    if (count > 1) {
                        if (autoScrollViewPager.direction == 0) {
                            currentItem--;
                        } else {
                            currentItem++;
                        }
                        if (currentItem < 0) {
                            if (autoScrollViewPager.cycle) {
                                autoScrollViewPager.setCurrentItem(count - 1, autoScrollViewPager.borderAnimation);
                            }
                        } else if (currentItem == count) {
                            if (autoScrollViewPager.cycle) {
                                autoScrollViewPager.setCurrentItem(0, autoScrollViewPager.borderAnimation);
                            }
                        } else {
                            autoScrollViewPager.setCurrentItem(currentItem, true);
                        }
                    }
                }
                autoScrollViewPager = owner;
                // The repost happens on every tick, so only stopAutoScroll, a touch pause or
                // detaching ends the loop.
                autoScrollViewPager.handler.removeMessages(0);
                autoScrollViewPager.handler.sendEmptyMessageDelayed(0, autoScrollViewPager.interval);
            }
        }
    }
}
