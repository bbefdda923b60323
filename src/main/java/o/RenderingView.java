/*
 * Base rendering view that calls refresh whenever its visibility or elevation changes. Its
 * constructors pass straight through to BaseRenderingView.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public abstract class RenderingView extends BaseRenderingView {

    public RenderingView(Context context) {
        super(context);
    }

    public RenderingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RenderingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        // The new visibility is stored by super first, so refresh runs against the updated state.
        super.setVisibility(visibility);
        refresh();
    }

    @Override
    public void setElevation(float elevation) {
        // Elevation is applied before refresh, for the same reason as with visibility.
        super.setElevation(elevation);
        refresh();
    }
}
