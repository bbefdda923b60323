/*
 * Reads the circular progress indicator's size, margin and mode from styled attributes, using two
 * dimension resources as defaults. Two ThemeVerifier checks run on the attribute set before the
 * values are read.
 */
package app;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.prirero.vibaa17.R;

public final class CircularIndicatorAttributes extends ExtendedFloatingActionButton.write {
    /**
     * Integer read from styleable index 0, 0 when the attribute is absent.
     */
    public int mode;
    public int size;
    public int margin;

    public CircularIndicatorAttributes(Context context, AttributeSet attributeSet) {
        // Passes a fixed attribute id as the default style attribute; the three-argument
        // constructor then adds the CircularProgressIndicator default style.
        this(context, attributeSet, 2130968782);
    }

    private CircularIndicatorAttributes(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(2131165628);
        int dimensionPixelSize2 = context.getResources().getDimensionPixelSize(2131165623);
        int[] styleable = StyleableArrays.Progress.CIRCULAR_INDICATOR;
        ThemeVerifier.Checks.verifyTheme(context, attributeSet, defStyleAttr, defStyleRes);
        // An empty int array is passed as the last argument to the attribute check.
        ThemeVerifier.Checks.verifyAttributes(context, attributeSet, styleable, defStyleAttr, defStyleRes, new int[0]);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, styleable, defStyleAttr, defStyleRes);
        // The size is never smaller than twice the inherited value.
        this.size = Math.max(StyledResources.getDimensionPixelSize(context, obtainStyledAttributes, 2, dimensionPixelSize), AudioAttributesImplBaseParcelizer << 1);
        this.margin = StyledResources.getDimensionPixelSize(context, obtainStyledAttributes, 1, dimensionPixelSize2);
        this.mode = obtainStyledAttributes.getInt(0, 0);
        // Recycled only after all three values are read, since a recycled TypedArray must not be
        // used again.
        obtainStyledAttributes.recycle();
    }

    public CircularIndicatorAttributes(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, R.style.Widget_MaterialComponents_CircularProgressIndicator);
    }
}
