/*
 * Checked text view that draws its own check mark to the left of the text and animates it when the
 * view becomes checked. onDraw takes the check mark away so the superclass draws only the text,
 * shifted right by padding. It then draws the mark itself at a computed position. A change from
 * unchecked to checked starts a CheckAnimation, whose applyTransformation writes offset and scale
 * and requests layout; onDraw reads both values. Every draw rewrites the padding and leaves it at
 * 22dp on each side and 12dp top and bottom.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CheckedTextView;

public class AnimatedCheckedTextView extends CheckedTextView {
    /**
     * Kept in its own field because onDraw clears the superclass drawable, which also nulls this
     * field through the override; onDraw restores it from a local copy.
     */
    private Drawable checkDrawable;
    /**
     * Fraction of the check size added to the mark's left edge; the animation moves it from -0.5
     * to 0.
     */
    private float offset = 0.0f;
    /**
     * Multiplier of the check size added to the text's left padding; the animation moves it from 1
     * to 2.
     */
    private float scale = 1.5f;

    public AnimatedCheckedTextView(Context context) {
        super(context);
    }

    public AnimatedCheckedTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AnimatedCheckedTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void setCheckMarkDrawable(Drawable drawable) {
        super.setCheckMarkDrawable(drawable);
        this.checkDrawable = drawable;
    }

    @Override
    public void setChecked(boolean z) {
        boolean isChecked = isChecked();
        super.setChecked(z);
        // Animates only on a change from unchecked to checked; unchecking, or setting the same
        // state again, starts nothing.
        if (isChecked() && !isChecked) {
            CheckAnimation checkAnimation = new CheckAnimation();
            checkAnimation.setDuration(300);
            startAnimation(checkAnimation);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = this.checkDrawable;
        float f = getResources().getDisplayMetrics().density;
        int i = 0;
        // The check size is 14dp, or 0 when there is no drawable or the view is unchecked, so the
        // text then keeps only the 22dp side padding. At density 2 this gives a 28px check, 24px
        // vertical padding and 44px side padding.
        int i2 = (drawable == null || !isChecked()) ? 0 : (int) (f * 14.0f);
        int i3 = (int) (12.0f * f);
        int i4 = (int) (f * 22.0f);
        // Clearing the drawable also nulls checkDrawable, which is why it was read into a local
        // first and is set back after the text is drawn.
        setCheckMarkDrawable((Drawable) null);
        setPadding((int) ((this.scale * ((float) i2)) + ((float) i4)), i3, i4, i3);
        super.onDraw(canvas);
        // The check's x position: at density 2 with offset -0.5 at the start of the animation, 28
        // * -0.5 + 44 = 30px, sliding to 44px at the midpoint.
        int i5 = (int) ((((float) i2) * this.offset) + ((float) i4));
        setPadding(i5, i3, i4, i3);
        setCheckMarkDrawable(drawable);
        if (drawable != null) {
            // Top gravity, or any other vertical value, leaves the mark at y 0.
            int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            if (gravity != Gravity.CENTER_VERTICAL) {
                if (gravity == Gravity.BOTTOM) {
                    i = getHeight() - i2;
                }
            } else {
                i = (getHeight() - i2) / 2;
            }
            // scrollX is added because the canvas passed to onDraw is offset by the view's scroll.
            drawable.setBounds(getScrollX() + i5, i, getScrollX() + i5 + i2, i2 + i);
            drawable.draw(canvas);
        }
        setPadding(i4, i3, i4, i3);
    }

    final class CheckAnimation extends Animation {
        private AnimatedCheckedTextView owner;

        private CheckAnimation() {
            this.owner = AnimatedCheckedTextView.this;
        }

        @Override
        protected final void applyTransformation(float f, Transformation transformation) {
            float f2;
            float f3;
            // The first half slides the mark in from half its width to the left, with scale held
            // at 1. The second half holds the mark still and widens the gap before the text; for
            // example, f = 0.75 gives scale 1.5 and f = 1 gives 2.
            if (f <= 0.5f) {
                f2 = f - 0.5f;
                f3 = 1.0f;
            } else {
                f2 = 0.0f;
                f3 = ((f - 0.5f) * 2.0f) + 1.0f;
            }
            this.owner.offset = f2;
            this.owner.scale = f3;
            this.owner.requestLayout();
        }

        /**
         * Both overrides return false because the animation changes only fields that onDraw reads,
         * not the view's bounds or matrix.
         */
        @Override
        public final boolean willChangeBounds() {
            return false;
        }

        @Override
        public final boolean willChangeTransformationMatrix() {
            return false;
        }
    }
}
