/*
 * TextView that, when built from XML attributes, reads android:text and android:hint again. If
 * either is a resource reference, it is set to the value ye.a returns for that id. The
 * context-only constructor skips this step.
 */
package app;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pspdfkit.internal.ye;

public class StyledTextView extends AppCompatTextView {
    public StyledTextView(Context context) {
        super(context);
    }

    private void applyTextAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs == null) return;

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                new int[] {android.R.attr.text, android.R.attr.hint},
                defStyleAttr, 0);
        // getResourceId gives -1 for an absent attribute or a literal string, so only resource
        // references are replaced. Indexes 0 and 1 follow the order of the attribute array above.
        int id = ta.getResourceId(0, -1);
        if (id >= 0) {
            setText(ye.a(context, id, this));
        }
        id = ta.getResourceId(1, -1);
        if (id >= 0) {
            setHint(ye.a(context, id, this));
        }

        ta.recycle();
    }

    public StyledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTextAttributes(context, attrs, 0);
    }

    public StyledTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTextAttributes(context, attrs, defStyleAttr);
    }
}
