/*
 * Turns a TextElementConfig into display settings for the text view. setup rejects a null config,
 * then runs each setup step in turn. Each step reads one config field, substitutes a default when
 * the field is missing or out of range, and pushes the result into the view through its setters.
 * The view only stores these values, so every step has to finish before the view builds its
 * widgets. The defaults are left alignment, 14 sp, gray, normal style and an 8 dp margin on each
 * side, while a missing text disables the element instead.
 */
package com.prirero.android.cardblock.elements.text;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.helpers.ThemeHelper;

import common.Logger;

public class TextElementPresenterImpl implements TextElementContract.TextElementPresenter {

    /**
     * Default margin in dp for any side the config leaves null; the view converts it to pixels.
     */
    public static final int CONTAINER_LEFT_MARGIN_DP = 8;
    public static final int CONTAINER_TOP_MARGIN_DP = 8;
    public static final int CONTAINER_RIGHT_MARGIN_DP = 8;
    public static final int CONTAINER_BOTTOM_MARGIN_DP = 8;

    public static final CardElementPosition TEXT_DEFAULT_ALIGNMENT = CardElementPosition.LEFT;
    public static final int TEXT_DEFAULT_SIZE_SP = 14;
    public static final String TEXT_DEFAULT_GRAY_COLOR = "#808080";

    private TextElementContract.TextElementView textElementView;
    /**
     * Used only to parse the configured color; setThemeHelper replaces it, so another helper can
     * be supplied before setup runs.
     */
    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    public TextElementPresenterImpl(TextElementContract.TextElementView textElementView) {
        this.textElementView = textElementView;
    }

    @Override
    public void setup(TextElementConfig config) {
        if (config == null) {
            throw new RuntimeException("Text element config is NULL!");
        }

        setupText(config);
        setupTextSize(config);
        setupTextColor(config);
        setupTextStyle(config);
        setupTextMargin(config);
        setupTextAlignment(config);
        setupMaxLines(config);
    }

    public void setupText(TextElementConfig config) {
        final String text = config.getText();
        // An empty string counts as missing, so the element is disabled and a warning is logged
        // rather than showing an empty TextView.
        if (text != null && !text.isEmpty()) {
            textElementView.enableText();
            textElementView.setText(text);
        } else {
            textElementView.disableText();
            showWarningLog("Block-Card: Text element configuration is missing, disable it");
        }
    }

    public void setupTextSize(TextElementConfig config) {
        final Integer configTextSize = config.getSize();
        // Zero or negative sizes fall back to the default, so a config size of 0 renders at 14 sp.
        if (configTextSize != null && configTextSize > 0) {
            textElementView.setSize(configTextSize);
        } else {
            textElementView.setSize(TEXT_DEFAULT_SIZE_SP);
        }
    }

    public void setupTextColor(TextElementConfig config) {
        int resolvedColor;
        final String configTextColor = config.getColor();
        // The gray is also passed as the fallback for parseColor. A missing or empty color skips
        // resolution and uses gray directly.
        if (configTextColor != null && !configTextColor.isEmpty()) {
            resolvedColor = themeHelper.parseColor(configTextColor, Color.parseColor(TEXT_DEFAULT_GRAY_COLOR));
            textElementView.setColor(resolvedColor);
        } else {
            textElementView.setColor(Color.parseColor(TEXT_DEFAULT_GRAY_COLOR));
        }
    }

    public void setupMaxLines(TextElementConfig config) {
        final Integer maxNumberOfLines = config.getMaxNumOfLines();
        // When the value is null or not positive nothing is sent, so the view keeps its field
        // default of 0 and draws the text with no line limit.
        if (maxNumberOfLines != null && maxNumberOfLines > 0) {
            textElementView.setMaxNumOfLines(maxNumberOfLines);
        }
    }

    public void setupTextStyle(TextElementConfig config) {
        final String configTextStyle = config.getStyle();
        if (configTextStyle != null && !configTextStyle.isEmpty()) {
            // A nonempty string is mapped through TextElementStyleType.fromString, and a missing
            // style means NORMAL.
            textElementView.setStyle(TextElementStyleType.fromString(configTextStyle));
        } else {
            textElementView.setStyle(TextElementStyleType.NORMAL);
        }
    }

    public void setupTextMargin(TextElementConfig config) {
        CardElementMargin cardElementMargin = config.getCardElementMargin();
        // A supplied margin object is completed in place, and only its null sides get 8 dp. A
        // config giving left 16 and nothing else ends as 16, 8, 8, 8, and the object held by the
        // config is changed.
        if (cardElementMargin != null) {
            if (cardElementMargin.getLeftMargin() == null) {
                cardElementMargin.setLeftMargin(CONTAINER_LEFT_MARGIN_DP);
            }

            if (cardElementMargin.getTopMargin() == null) {
                cardElementMargin.setTopMargin(CONTAINER_TOP_MARGIN_DP);
            }

            if (cardElementMargin.getRightMargin() == null) {
                cardElementMargin.setRightMargin(CONTAINER_RIGHT_MARGIN_DP);
            }
            if (cardElementMargin.getBottomMargin() == null) {
                cardElementMargin.setBottomMargin(CONTAINER_BOTTOM_MARGIN_DP);
            }
        } else {
            // With no margin in the config a new object with 8 dp on all four sides is built, so
            // the view always gets a margin with no null side.
            cardElementMargin = new CardElementMargin();
            cardElementMargin.setLeftMargin(CONTAINER_LEFT_MARGIN_DP);
            cardElementMargin.setTopMargin(CONTAINER_TOP_MARGIN_DP);
            cardElementMargin.setRightMargin(CONTAINER_RIGHT_MARGIN_DP);
            cardElementMargin.setBottomMargin(CONTAINER_BOTTOM_MARGIN_DP);
        }
        textElementView.setMargin(cardElementMargin);
    }

    public void setupTextAlignment(TextElementConfig config) {
        final String configTextAlignment = config.getAlignment();
        if (configTextAlignment != null && !configTextAlignment.isEmpty()) {
            textElementView.setAlignment(CardElementPosition.fromString(configTextAlignment));
        } else {
            textElementView.setAlignment(TEXT_DEFAULT_ALIGNMENT);
        }
    }


    /**
     * Sends the message to the shared Logger; setupText calls it when the text is missing.
     */
    public void showWarningLog(String log) {
        Logger.log(log);
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }
}
