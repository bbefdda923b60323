/*
 * A text view drawn as a chip: the constructor gives it LinearLayout params with an 8 dp right
 * gap, centred white 14 sp text and its own mutated copy of the shape_chip drawable. Fill and
 * stroke colours are then set per chip on that copy.
 */
package com.prirero.android.cardblock.elements.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prirero.android.helpers.ThemeHelper;
import com.prirero.vibaa17.R;

import util.ViewUtils;
import androidx.appcompat.widget.AppCompatTextView;

public class TagView extends AppCompatTextView {
    private static final int TEXT_SIZE_SP = 14;
    private static final int TAG_TOP_MARGIN_DP = 0;
    private static final int TAG_BOTTOM_MARGIN_DP = 0;
    public static final int TAG_LEFT_MARGIN_DP = 0;
    public static final int TAG_RIGHT_MARGIN_DP = 8;
    private static final int SHAPE_STROKE_DP = 2;

    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    public TagView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LinearLayout.LayoutParams tagLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        tagLayoutParams.setMargins(
                ViewUtils.dpToPx(TAG_LEFT_MARGIN_DP),
                ViewUtils.dpToPx(TAG_TOP_MARGIN_DP),
                ViewUtils.dpToPx(TAG_RIGHT_MARGIN_DP),
                ViewUtils.dpToPx(TAG_BOTTOM_MARGIN_DP)
        );
        setLayoutParams(tagLayoutParams);
        setGravity(Gravity.CENTER);
        // mutate gives this view its own drawable state, so recolouring one chip does not change
        // other views that use shape_chip.
        setBackground(getContext().getDrawable(R.drawable.shape_chip).mutate());
        setTextColor(Color.WHITE);
        // The single-argument setTextSize takes the value in sp.
        setTextSize(TEXT_SIZE_SP);
    }

    public void setTagBackgroundColor(int color) {
        // The cast requires shape_chip to inflate to a GradientDrawable; any other drawable type
        // throws ClassCastException.
        GradientDrawable shape = (GradientDrawable) getBackground();
        shape.setColor(color);
    }

    public void setTagStrokeColor(int color) {
        GradientDrawable shape = (GradientDrawable) getBackground();
        // The stroke width is recomputed as 2 dp in pixels on every call, and only its colour
        // changes.
        shape.setStroke(ViewUtils.dpToPx(SHAPE_STROKE_DP), color);
    }

    public void setTagTextColor(int color) {
        setTextColor(color);
    }
}
