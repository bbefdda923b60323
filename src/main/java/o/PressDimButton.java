/*
 * Button that halves its opacity while pressed and restores full opacity on release, keeping track
 * of whether it dimmed itself.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

@Deprecated
public class PressDimButton extends Button {
    private boolean dimmed;

    public PressDimButton(Context context) {
        super(context);
    }

    public PressDimButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PressDimButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected void drawableStateChanged() {
        boolean pressed;
        int[] drawableState = getDrawableState();
        int length = drawableState.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                pressed = false;
                break;
            } else if (drawableState[i] == android.R.attr.state_pressed) {
                // The dimmed flag prevents repeated alpha calls while the button stays pressed. It
                // also means release restores only an alpha this class lowered, leaving alpha set
                // elsewhere untouched.
                if (!this.dimmed) {
                    setAlpha(0.5f);
                    this.dimmed = true;
                }
                pressed = true;
                break;
            } else {
                i++;
            }
        }
        if (this.dimmed && !pressed) {
            setAlpha(1.0f);
            this.dimmed = false;
        }
        super.drawableStateChanged();
    }
}
