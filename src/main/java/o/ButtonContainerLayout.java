package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The row that holds a list screen's buttons. */
public class ButtonContainerLayout extends LinearLayout {
    public ButtonContainerLayout(Context context) {
        super(context);
    }

    public ButtonContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
