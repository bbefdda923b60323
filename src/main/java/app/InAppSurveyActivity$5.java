/*
 * Touch listener that gives a button pressed feedback by recoloring its background drawable.
 */
package app;

import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.mixpanel.android.mpmetrics.InAppButton;

final class InAppSurveyActivity$5 implements View.OnTouchListener {
    private int color;
    private GradientDrawable drawable;
    private InAppButton button;

    InAppSurveyActivity$5(int color, GradientDrawable drawable, InAppButton button) {
        this.color = color;
        this.drawable = drawable;
        this.button = button;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN shows the pressed color. Every other action, moves included, restores
        // the button's own background color.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.drawable.setColor(this.color);
        } else {
            this.drawable.setColor(this.button.getBackgroundColor());
        }
        // Returning false leaves the event unconsumed, so the view's click handling still runs.
        return false;
    }
}
