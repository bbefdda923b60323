/*
 * Builds the Android view for a text card element. setupView stores the parent and has the
 * presenter push config-derived values into this object's setters, which only record them in
 * fields. getView then builds a vertical LinearLayout with the stored margin and, if text is
 * enabled, one styled TextView inside it. The container is built once and reused, and later
 * getView calls only detach it from its current parent. setupView must run first, because building
 * reads the parent's context and the margin that the presenter always supplies.
 */
package com.prirero.android.cardblock.elements.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.vibaa17.R;

import util.DimensionUtils;

public class TextElementViewImpl extends CardElementImpl<TextElementConfig> implements TextElementContract.TextElementView {

    private ThemeHelper themeHelper = ThemeHelper.getInstance();
    /**
     * Created in the constructor with this view, so the presenter and the view refer to each other
     * for the element's lifetime.
     */
    private TextElementPresenterImpl textPresenter;

    /**
     * Stays false until the presenter calls enableText for a nonempty text; while false, getView
     * returns a container with margins but no TextView.
     */
    private boolean isTextEnabled;

    private String text;
    private CardElementPosition textPosition;
    private TextElementStyleType textElementStyleType;
    private int textColor;
    private int textSizeSp;
    private int backgroundColor;
    private LinearLayout mainContainer;
    /**
     * A value of 0 means no line limit, and the presenter only ever sets positive values.
     */
    private int maxNumOfLines;
    private CardElementMargin cardElementMargin;

    public TextElementViewImpl() {
        textPresenter = new TextElementPresenterImpl(this);
    }

    @Override
    public void setupView(View parent) {
        setParent(parent);

        textPresenter.setup(getCardElementConfig());
    }

    @Override
    public View getView() {
        // Android refuses to add a view that already has a parent, so a reused container is
        // detached first and its existing child and margins are kept.
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            initContainer();
            setContainerMarginEventually();
            addTextEventually();
        }

        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    public void initContainer() {
        final Context context = parent.getContext();
        mainContainer = new LinearLayout(context);
        mainContainer.setId(R.id.cb_text_container);
        mainContainer.setOrientation(LinearLayout.VERTICAL);
    }

    public void setContainerMarginEventually() {
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each side arrives in dp and is converted with DimensionUtils.dpToPx. The MATCH_PARENT
        // width and WRAP_CONTENT height let the container span the parent's width and grow with
        // the text.
        layoutParams.setMargins(DimensionUtils.dpToPx(cardElementMargin.getLeftMargin()), DimensionUtils.dpToPx(cardElementMargin.getTopMargin()), DimensionUtils.dpToPx(cardElementMargin.getRightMargin()), DimensionUtils.dpToPx(cardElementMargin.getBottomMargin()));
        mainContainer.setLayoutParams(layoutParams);
    }

    public void addTextEventually() {
        final Context context = parent.getContext();
        if (isTextEnabled) {
            final TextView textView = new TextView(context);
            textView.setId(R.id.cb_text_text);

            final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);

            textView.setText(text);
            // The single-argument setTextSize reads its value in sp, which matches the unit of
            // textSizeSp.
            textView.setTextSize(textSizeSp);
            textView.setTextColor(textColor);
            // With a positive limit, overflowing text is cut at the last allowed line and ends
            // with an ellipsis. A limit of 2, for example, shows two lines with the second ending
            // in "…".
            if (maxNumOfLines > 0) {
                textView.setMaxLines(maxNumOfLines);
                textView.setEllipsize(TextUtils.TruncateAt.END);
            }

            // The style and alignment switches depend on the presenter having set both fields;
            // NORMAL and any other style get the plain default typeface.
            switch (textElementStyleType) {
                case BOLD: {
                    textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                }

                case ITALIC: {
                    textView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                }

                case BOLD_ITALIC: {
                    textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                }

                default: {
                    textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                }
            }

            switch (textPosition) {
                case LEFT: {
                    // START and END follow the layout direction, so in a right-to-left layout LEFT
                    // aligns to the right edge; CENTER_HORIZONTAL centers each line.
                    textView.setGravity(Gravity.START);
                    break;
                }

                case CENTER: {
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    break;
                }

                case RIGHT: {
                    textView.setGravity(Gravity.END);
                    break;
                }

                default:
                    textView.setGravity(Gravity.START);
            }

            mainContainer.addView(textView);
        }
    }

    @Override
    public void enableText() {
        isTextEnabled = true;
    }

    @Override
    public void disableText() {
        isTextEnabled = false;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void setAlignment(CardElementPosition position) {
        this.textPosition = position;
    }

    @Override
    public void setSize(int sizeSp) {
        this.textSizeSp = sizeSp;
    }

    @Override
    public void setColor(int color) {
        this.textColor = color;
    }

    @Override
    public void setStyle(TextElementStyleType styleType) {
        this.textElementStyleType = styleType;
    }

    @Override
    public void setMaxNumOfLines(int maxNum) {
        this.maxNumOfLines = maxNum;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setMargin(CardElementMargin margin) {
        this.cardElementMargin = margin;
    }
}
