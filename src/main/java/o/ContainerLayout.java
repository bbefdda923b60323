package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain layout that holds other views. */
public class ContainerLayout extends FrameLayout {
    public ContainerLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
