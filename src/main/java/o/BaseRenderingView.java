/*
 * Its constructors pass to View's, so subclasses can be built in code or inflated from XML.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A view that redraws itself in refresh() when its state changes. */
public abstract class BaseRenderingView extends View {
    public BaseRenderingView(Context context) {
        super(context);
    }

    public BaseRenderingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRenderingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * invalidate only schedules onDraw for a later frame; nothing is drawn during this call.
     */
    public void refresh() {
        invalidate();
    }
}
