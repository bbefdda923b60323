package o;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.pspdfkit.internal.ce;

/**
 * A {@link BaseView} that applies 16 through {@code ce.a} when it gains focus and restores
 * the previous value when it loses focus.
 */
public class FocusAwareView extends BaseView {
    /**
     * Restored on focus loss; 48 is used only if focus is lost before it was ever gained.
     */
    private int savedPadding = 48;

    /**
     * @see BaseView#BaseView(Context)
     */
    public FocusAwareView(Context context) {
        super(context);
    }

    /**
     * @see BaseView#BaseView(Context, AttributeSet)
     */
    public FocusAwareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @see BaseView#BaseView(Context, AttributeSet, int)
     */
    public FocusAwareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // The base focus handling runs before the value is swapped.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            // Keep the returned value so it can be restored when focus is lost.
            savedPadding = ce.a(getContext(), 16);
        } else {
            // Put back the value saved on gain; ce.c on this view runs only on focus loss, after
            // the restore.
            ce.a(getContext(), savedPadding);
            ce.c(this);
        }
    }
}
