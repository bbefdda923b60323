/*
 * Supplies a view group that stays GONE and never positions its children, so it takes no space and
 * draws nothing in its parent. Its job is to hand out layout params. Params inflated from XML
 * become the nested LayoutParams subclass of ConstraintLayout's params, which carries extra float
 * values read from the ConstraintSet styleable. Params converted from another
 * ViewGroup.LayoutParams become plain ConstraintLayout params without those extras.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.R;

public final class HiddenGroupView extends ViewGroup {
    ConstraintSet slot;

    public HiddenGroupView(Context context) {
        super(context);
        // GONE, so the group takes no space in its parent.
        super.setVisibility(View.GONE);
    }

    public HiddenGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setVisibility(View.GONE);
    }

    public HiddenGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setVisibility(View.GONE);
    }

    @Override
    protected final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // Conversion yields plain ConstraintLayout params, so the nested class's extra fields are
        // absent on params made this way.
        return new ConstraintLayout.LayoutParams(lp);
    }

    @Override
    protected final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Used when a child is added without params: wrap_content in both directions, with every
        // extra field at its declared default.
        return new LayoutParams();
    }

    /**
     * Empty body, so children are never given positions.
     */
    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * hasDimension records whether dimension was read from XML, because its default of 0 cannot be
     * told apart from an explicit zero.
     */
    public static final class LayoutParams extends ConstraintLayout.LayoutParams {
        public boolean hasDimension = false;
        public float dimension = 0.0f;
        public float padding = 0.0f;
        public float margin = 0.0f;
        public float gravity = 0.0f;
        public float alpha = 1.0f;
        public float scale = 1.0f;
        public float rotation = 0.0f;
        public float translationX = 0.0f;
        public float translationY = 0.0f;
        public float elevation = 0.0f;
        public float radius = 0.0f;
        public float weight = 1.0f;

        public LayoutParams() {
            super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // The styleable arrays and indices are static, so reaching them through a null-cast
            // reference resolves by type and throws no NullPointerException.
            TypedArray a = c.obtainStyledAttributes(attrs, ((R.styleable) null).ConstraintSet);
            int N = a.getIndexCount();
            // Walks only the attributes present on the child. Each recognized attribute goes into
            // the field its branch assigns, which is usually not the field with the matching name:
            // android:alpha lands in weight and android:scaleX in alpha. Other attributes are
            // ignored and their fields keep their defaults.
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
                if (attr == ((R.styleable) null).ConstraintSet_android_alpha) {
                    this.weight = a.getFloat(attr, this.weight);
                } else if (attr == ((R.styleable) null).ConstraintSet_android_elevation) {
                    // Below API 21 the elevation attribute is skipped, leaving dimension at 0 and
                    // hasDimension false.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        this.dimension = a.getFloat(attr, this.dimension);
                        this.hasDimension = true;
                    }
                } else if (attr == ((R.styleable) null).ConstraintSet_android_rotationX) {
                    this.margin = a.getFloat(attr, this.margin);
                } else if (attr == ((R.styleable) null).ConstraintSet_android_rotationY) {
                    this.gravity = a.getFloat(attr, this.gravity);
                } else if (attr == ((R.styleable) null).ConstraintSet_android_rotation) {
                    this.padding = a.getFloat(attr, this.padding);
                } else if (attr == ((R.styleable) null).ConstraintSet_android_scaleX) {
                    this.alpha = a.getFloat(attr, this.alpha);
                } else if (attr == ((R.styleable) null).ConstraintSet_android_scaleY) {
                    this.scale = a.getFloat(attr, this.scale);
                } else if (attr == ((R.styleable) null).ConstraintSet_android_transformPivotX) {
                    this.rotation = a.getFloat(attr, this.rotation);
                } else if (attr == ((R.styleable) null).ConstraintSet_android_transformPivotY) {
                    this.translationX = a.getFloat(attr, this.translationX);
                } else if (attr == ((R.styleable) null).ConstraintSet_android_translationX) {
                    this.translationY = a.getFloat(attr, this.translationY);
                } else if (attr == ((R.styleable) null).ConstraintSet_android_translationY) {
                    this.elevation = a.getFloat(attr, this.elevation);
                } else if (attr == ((R.styleable) null).ConstraintSet_android_translationZ) {
                    // translationZ is read only on API 21 and up; otherwise radius stays 0.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        this.radius = a.getFloat(attr, this.radius);
                    }
                }
            }
            // The TypedArray must not be used after this.
            a.recycle();
        }
    }
}
