/*
 * Slides a holder's label up into place the first time it is about to draw: it starts the label
 * one measured height lower and eases its translation to zero over 250 ms.
 */
package core;

import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;
import androidx.core.view.ViewCompat;

public final class SlideInPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private LabelHolder holder;

    public SlideInPreDrawListener(LabelHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        LabelHolder viewHolder = this.holder;
        TextView textView = viewHolder.label;
        // Removing itself first keeps the animation from restarting on later frames.
        textView.getViewTreeObserver().removeOnPreDrawListener(this);
        textView.setTranslationY((float) textView.getMeasuredHeight());
        ViewCompat.animate(viewHolder.label).translationY(0.0f).setDuration(250).setInterpolator(new DecelerateInterpolator());
        // Returning true lets this frame draw. This method detaches the listener on its first call.
        return true;
    }
}
