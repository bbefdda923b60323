/*
 * Lays out contextual toolbar items as a single row or column, chosen by whether the view is at
 * least as wide as it is tall. setMenuItems splits items into a start group, placed from the
 * leading edge with a wider close button allowed first, and an end group, placed backwards from
 * the trailing edge; every item is measured and laid out as a fixed square. The toolbar position,
 * read from the parent with TOP as fallback, decides padding and each item's submenu indicator
 * corner. Newly set items are left at scale zero, and ItemAnimationOnSubscribe scales a list of
 * items in or out, completing its emitter once every animation has ended or been cancelled.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.qq;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout.LayoutParams.Position;
import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.List;

public final class ContextualToolbarMenuLayout extends ViewGroup {
    /**
     * Set by setMenuItems when any item, in either group, carries the close-button id;
     * getTotalSize then counts one slot at closeButtonSize.
     */
    private boolean hasCloseButton;
    /**
     * Holds items whose MediaBrowserCompat$ItemReceiver is START, while every other item goes to
     * endItems; the capacities 2 and 6 are only initial sizes, not limits.
     */
    private final List<ContextualToolbarMenuItem> startItems = new ArrayList<>(2);
    private final List<ContextualToolbarMenuItem> endItems = new ArrayList<>(6);
    private int backgroundColor = -16776961;
    /**
     * When true the background is transparent and getPadding never returns 0.
     */
    private boolean isSubmenu = false;
    
    /**
     * Pixel sizes of an ordinary item square and of the close-button square, filled by
     * readDimensions in every constructor before any measure or layout pass.
     */
    private int itemSize = 0;
    private int closeButtonSize = 0;
    
    private int getPadding() {
        // Padding is dropped only for a top-positioned, non-submenu toolbar whose l6.a check
        // against 540 fails; every other case uses qq.a(context, 8).
        if (getPosition() == Position.TOP && !isSubmenu && !l6.a(getContext(), 540)) {
            return 0;
        } else {
            return qq.a(getContext(), 8);
        }
    }
    
    private void updateBackground() {
        final Position position = this.getPosition();
        
        
        if (isSubmenu) {
            super.setBackgroundColor(Color.TRANSPARENT);
        } else {
            // Before the first layout both sides are 0, so 0 >= 0 counts as horizontal and the
            // flat color is used.
            final boolean isHorizontal = (getWidth() >= getHeight()) && !isSubmenu;
            
            if (isHorizontal) {
                super.setBackgroundColor(backgroundColor);
            } else {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                // GradientDrawable takes an x and a y radius per corner, so these eight values
                // round all four corners by 8.
                gradientDrawable.setCornerRadii(new float[]{8, 8, 8, 8, 8, 8, 8, 8});
                gradientDrawable.setColor(backgroundColor);
                
                ClickDelegateBinder.setBackground(this, gradientDrawable);
            }
        }
        
        
        
        // The indicator corner follows the position: TOP or LEFT gives BOTTOM_RIGHT, RIGHT gives
        // BOTTOM_LEFT, and any other position, such as BOTTOM, gives NONE;
        // RemoteActionCompatParcelizer() is called on each item after its value is set.
        for (ContextualToolbarMenuItem item : this.getAllItems()) {
            if (position == Position.TOP || position == Position.LEFT) {
                item.RatingCompat = ContextualToolbarMenuItem.SubmenuIndicatorPosition.BOTTOM_RIGHT;
            } else if (position == Position.RIGHT) {
                item.RatingCompat = ContextualToolbarMenuItem.SubmenuIndicatorPosition.BOTTOM_LEFT;
            } else {
                item.RatingCompat = ContextualToolbarMenuItem.SubmenuIndicatorPosition.NONE;
            }
            item.RemoteActionCompatParcelizer();
        }
    }
    
    private void readDimensions(Context context) {
        
        // The dp sizes are converted to pixels and truncated by the int cast; at a density of 2.0,
        // 48 and 56 dp become 96 and 112 px.
        itemSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
        closeButtonSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, context.getResources().getDisplayMetrics());
    }
    
    private Position getPosition() {
        Position position = Position.TOP;
        
        // A CoordinatedToolbar parent's layout params are used, preferring
        // RemoteActionCompatParcelizer and falling back to AudioAttributesCompatParcelizer when it
        // is null; missing layout params or a parent of another type leave the TOP default.
        if (getParent() instanceof CoordinatedToolbar) {
            final ToolbarCoordinatorLayout.LayoutParams parentLayoutParams = (ToolbarCoordinatorLayout.LayoutParams) ((CoordinatedToolbar) getParent()).getLayoutParams();
            
            if (parentLayoutParams != null) {
                position = parentLayoutParams.RemoteActionCompatParcelizer != null ? parentLayoutParams.RemoteActionCompatParcelizer : parentLayoutParams.AudioAttributesCompatParcelizer;
            }
        } else if (getParent() instanceof ToolbarPositionSource) {
            final ToolbarPositionSource parent = (ToolbarPositionSource) getParent();
            position = parent.getToolbarPosition();
        }
        return position;
    }
    
    // Maps a coordinate to an item boundary, shifted back by a quarter item.
    final int snapToItem(int position) {
        // With itemSize 48 and padding 8, position 100 gives floor(92 / 48) = 1 and a result of 8
        // + 0.75 * 48 = 44; position 0 gives a counter of -1 and a result of -52, before the
        // padding.
        int counter = (int) Math.floor((double) (position - getPadding()) / itemSize);
        
        final double padding = getPadding();
        
        return (int) (padding + (counter - 0.25) * itemSize);
    }
    
    /**
     * Returns a new list with start items ahead of end items, so callers can change it without
     * altering the layout's own lists.
     */
    public final List<ContextualToolbarMenuItem> getAllItems() {
        List<ContextualToolbarMenuItem> items = new ArrayList<>(startItems.size() + endItems.size());
        items.addAll(startItems);
        items.addAll(endItems);
        
        return items;
    }
    
    final int getTotalSize() {
        final int itemSize = this.itemSize;
        final int childCount = getChildCount();
        
        final int closeButtonSize = hasCloseButton ? this.closeButtonSize : itemSize;
        
        // Adds padding at both ends plus one slot per child, with one slot at the close-button
        // size when one exists. For example, 5 children, itemSize 48, closeButtonSize 56 and
        // padding 8 give 16 + 4 * 48 + 56 = 264; with no children and no close button the result
        // is just 2 * padding.
        return (getPadding() << 1) + ((childCount - 1) * itemSize + closeButtonSize);
    }
    
    public ContextualToolbarMenuLayout(Context context) {
        super(context);
        readDimensions(context);
    }
    
    public ContextualToolbarMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readDimensions(context);
    }
    
    public ContextualToolbarMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readDimensions(context);
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Consuming every touch keeps taps on empty toolbar space from reaching views underneath.
        return true;
    }
    
    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        // The background is rebuilt only when the bounds change, because the choice between flat
        // and rounded fill depends on the width-to-height ratio.
        if (changed) {
            updateBackground();
        }
        
        final boolean isHorizontal = getWidth() >= getHeight();
        
        int padding = getPadding();
        
        
        int index = 0;
        boolean isCloseButtonUsed = false;
        for (ContextualToolbarMenuItem item : startItems) {
            // GONE items are skipped without advancing index, so they leave no gap.
            if (item.getVisibility() == View.GONE) {
                continue;
            }
            
            // Only the first visible start item can take the close-button size; the same id later
            // in the row is laid out as an ordinary item.
            boolean isCloseButton = item.getId() == R.id.pspdf__toolbar_close_button && index == 0;
            isCloseButtonUsed |= isCloseButton;
            
            int itemSize = isCloseButton ? this.closeButtonSize : this.itemSize;
            
            // Items after a leading close button are shifted by its extra width.
            int offset = isCloseButtonUsed && index > 0 ? this.closeButtonSize - itemSize : 0;
            // In a column the item is centered horizontally, clamped at 0 when the view is
            // narrower than the item. With itemSize 48, closeButtonSize 56 and padding 8 after a
            // leading close button, index 2 lands at 2 * 48 + 8 + 8 = 112, directly after item 1,
            // which spans 64 to 112.
            int itemPosX = isHorizontal ? index * itemSize + padding + offset : Math.max((getWidth() - itemSize) / 2, 0);
            int itemPosY = 0;
            if (isHorizontal) {
                itemPosY = Math.max(0, (getHeight() - itemSize) / 2);
            } else {
                itemPosY = index * itemSize + padding + offset;
            }
            index++;
            item.layout(itemPosX, itemPosY, itemPosX + itemSize, itemPosY + itemSize);
        }
        
        // End items are laid out from the far edge backwards.
        for (int i = endItems.size() - 1, index1 = 0; i >= 0; i--) {
            ContextualToolbarMenuItem item = endItems.get(i);
            if (item.getVisibility() == View.GONE) {
                continue;
            }
            // index1 counts only visible end items, so the first visible one sits flush against
            // the trailing padding: width 400, padding 8 and itemSize 48 give x = 400 - 48 - 8 =
            // 344.
            int itemPosX = isHorizontal ? getWidth() - (index1 + 1) * itemSize - padding : Math.max((getWidth() - itemSize) / 2, 0);
            int itemPosY = isHorizontal ? Math.max(0, (getHeight() - itemSize) / 2) : getHeight() - (index1 + 1) * itemSize - padding;
            index1++;
            
            item.layout(itemPosX, itemPosY, itemPosX + itemSize, itemPosY + itemSize);
        }
    }
    
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int totalSize = getTotalSize();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        
        // AT_MOST caps the offered size at the content length, UNSPECIFIED takes the content
        // length and EXACTLY keeps the offered size; the same total is applied to both axes.
        if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = Math.min(widthSize, totalSize);
        } else if (widthMode == MeasureSpec.UNSPECIFIED) {
            widthSize = totalSize;
        }
        
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        
        if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = Math.min(heightSize, totalSize);
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            heightSize = totalSize;
        }
        
        setMeasuredDimension(widthSize, heightSize);
        
        int itemSpec = MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY);
        int closeButtonSpec = MeasureSpec.makeMeasureSpec(closeButtonSize, MeasureSpec.EXACTLY);
        int childCount = getChildCount();
        
        for (int i = 0; i < childCount; i++) {
            // Every child must be a ContextualToolbarMenuItem or this cast throws, and any child
            // with the close-button id gets the larger square whichever group it is in.
            ContextualToolbarMenuItem child = (ContextualToolbarMenuItem) getChildAt(i);
            int usedSpec = child.getId() == R.id.pspdf__toolbar_close_button ? closeButtonSpec : itemSpec;
            child.measure(usedSpec, usedSpec);
        }
    }
    
    @Override
    public final void setBackgroundColor(int color) {
        // The color is stored rather than applied directly so updateBackground can choose between
        // a flat fill, a rounded drawable or transparency.
        backgroundColor = color;
        updateBackground();
    }
    
    public final void setIsSubmenu(boolean isSubmenu) {
        this.isSubmenu = isSubmenu;
        updateBackground();
        // Padding depends on isSubmenu, so a new layout pass is needed as well as a new
        // background.
        requestLayout();
    }
    
    public final void setMenuItems(List<ContextualToolbarMenuItem> menuItems) {
        // The current children are captured before the lists are cleared so they can still be
        // detached afterwards.
        List<ContextualToolbarMenuItem> oldItems = getAllItems();
        
        startItems.clear();
        endItems.clear();
        hasCloseButton = false;
        
        for (ContextualToolbarMenuItem item : menuItems) {
            hasCloseButton |= item.getId() == R.id.pspdf__toolbar_close_button;
            
            if (item.MediaBrowserCompat$ItemReceiver == ContextualToolbarMenuItem.Position.START) {
                startItems.add(item);
            } else {
                endItems.add(item);
            }
        }
        
        for (ContextualToolbarMenuItem oldItem : oldItems) {
            removeView(oldItem);
            // Old items get their scale reset to 1 so they appear full size if shown elsewhere; an
            // item present in both the old and new lists is set back to 0 in the next loop.
            oldItem.setScaleX(1.0f);
            oldItem.setScaleY(1.0f);
        }
        
        // New items start hidden (scale 0) until they are animated in.
        for (ContextualToolbarMenuItem item : menuItems) {
            // Android's addView throws if the view still has a parent, so each item is first
            // detached from wherever it was.
            if (item.getParent() != null) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            item.setScaleX(0.0f);
            item.setScaleY(0.0f);
            addView(item);
        }
    }
    
    /**
     * Turns a batch of item scale animations into a single completion: show true animates to scale
     * 1, false to scale 0, and the emitter completes after the last per-item end or cancel
     * callback.
     */
    final static class ItemAnimationOnSubscribe implements CompletionOnSubscribe {
        private final long duration;
        private final boolean show;
        private final List<ContextualToolbarMenuItem> items;
        /**
         * Counts the animations still running; it is reset to the list size on every subscribe so
         * a repeated subscription counts afresh.
         */
        private int remaining;
        
        private CompletionEmitter parent;
        
        ItemAnimationOnSubscribe(List<ContextualToolbarMenuItem> items, long duration, boolean show) {
            this.items = items;
            this.duration = duration;
            this.show = show;
            this.remaining = items.size();
        }
        
        @Override
        public final void subscribe(CompletionEmitter emitter) throws Exception {
            // An emitter from an earlier subscription is completed before this run replaces it, so
            // it is not left waiting.
            if (parent != null) {
                parent.onComplete();
            }
            
            // An empty list completes at once, since no animation callback would ever arrive to do
            // it.
            if (items.isEmpty()) {
                emitter.onComplete();
            } else {
                parent = emitter;
                remaining = items.size();
                
                // Three items, for example, need three end or cancel callbacks before remaining
                // reaches 0 and the emitter completes.
                for (final ContextualToolbarMenuItem item : items) {
                    ClickDelegateBinder.animate(item)
                            .scaleX(show ? 1.0f : 0.0f)
                            .scaleY(show ? 1.0f : 0.0f)
                            .setDuration(this.duration)
                            .setInterpolator(new DecelerateInterpolator())
                            .setListener(new ViewAnimationListenerAdapter() {
                                @Override
                                public final void onAnimationEnd(View finishedView) {
                                    // Completes once the last item animation has finished.
                                    if (parent != null && --remaining == 0) {
                                        parent.onComplete();
                                    }
                                    
                                    // The listener is replaced with null once this item's callback
                                    // has been counted, so this listener does not count any
                                    // further callbacks from the item.
                                    ClickDelegateBinder.animate(item).setListener((ViewAnimationListener) null);
                                }
                                
                                @Override
                                public final void onAnimationCancel(View view) {
                                    // A cancelled animation counts the same as a finished one, so
                                    // an interrupted item still lets the batch complete.
                                    if (parent != null && --remaining == 0) {
                                        parent.onComplete();
                                    }
                                    ClickDelegateBinder.animate(item).setListener((ViewAnimationListener) null);
                                }
                            }).start();
                }
            }
        }
    }
}
