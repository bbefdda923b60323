package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The crosshairs over the camera preview of the scan screens; the scanners fade it in and out. */
public class CrosshairsView extends View {
    public CrosshairsView(Context context) {
        super(context);
    }

    public CrosshairsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
