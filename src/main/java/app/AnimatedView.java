package app;

import android.content.Context;
import android.view.View;

/** A view that holds a float animation value (app.AnimationValueUpdater sets it each frame and redraws the view). */
public class AnimatedView extends View {
    public float animationValue;

    public AnimatedView(Context context) {
        super(context);
    }
}
