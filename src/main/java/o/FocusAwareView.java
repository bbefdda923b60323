/*
 * An AppCompatEditText that reacts to focus changes. On gaining focus it stores the result of
 * ce.a(context, 16) in dimension. On losing focus it passes that stored value back to ce.a and
 * then calls ce.c on itself.
 */
package o;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.pspdfkit.internal.ce;

public class FocusAwareView extends AppCompatEditText
{
    /**
     * Starts at 48 in all three constructors and is replaced only when focus is gained.
     */
    private int dimension;
    
    @Override
    protected void onFocusChanged(final boolean gainFocus, final int direction, final Rect rect) {
        super.onFocusChanged(gainFocus, direction, rect);
        if (gainFocus) {
            this.dimension = ce.a(this.getContext(), 16);
            return;
        }
        // The result of this call is discarded; a loss of focus before any gain passes the initial
        // 48.
        ce.a(this.getContext(), this.dimension);
        ce.c(this);
    }
    
    public FocusAwareView(final Context context) {
        super(context);
        this.dimension = 48;
    }
    
    public FocusAwareView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.dimension = 48;
    }
    
    public FocusAwareView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.dimension = 48;
    }
}
