/*
 * Turns a DividerElementConfig into values pushed onto a DividerElementView. setup applies color,
 * then thickness, then margin, and each step falls back to fixed defaults when the config leaves a
 * value out. A missing color or thickness also logs a warning, while margins fall back silently.
 * The view only stores these values, so setup has to run before the view builds its widget. Color
 * strings are parsed by the ThemeHelper singleton fetched in the constructor, which setThemeHelper
 * can replace.
 */
package com.prirero.android.cardblock.elements.divider;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.helpers.ThemeHelper;

import o.LogFacade;

public class DividerElementPresenterImpl implements DividerElementContract.DividerPresenter {

    /**
     * Thickness in dp, since the view converts it with dpToPx; used when the config gives null,
     * zero or a negative value.
     */
    public static final int DIVIDER_DEFAULT_THICKNESS = 1;

    /**
     * Gray used directly when no color is configured, and passed as the second argument to
     * themeHelper.parseColor otherwise.
     */
    public static final String DIVIDER_DEFAULT_COLOR = "#808080";

    /**
     * The four margin defaults are in dp and apply per side, only where that side is null.
     */
    public static final int DIVIDER_MARGIN_LEFT_DP = 8;

    public static final int DIVIDER_MARGIN_TOP_DP = 8;

    public static final int DIVIDER_MARGIN_RIGHT_DP = 8;

    public static final int DIVIDER_MARGIN_BOTTOM_DP = 8;

    private DividerElementContract.DividerElementView dividerElementView;

    private ThemeHelper themeHelper;

    public DividerElementPresenterImpl(DividerElementContract.DividerElementView dividerElementView) {
        this.dividerElementView = dividerElementView;
        themeHelper = ThemeHelper.getInstance();
    }

    @Override
    public void setup(DividerElementConfig dividerElementConfig) {
        // A null config fails at once instead of leaving the view's margin null, which getView
        // later dereferences without a check.
        if (dividerElementConfig != null) {
            setDividerColor(dividerElementConfig);
            setDividerThickness(dividerElementConfig);
            setDividerMargin(dividerElementConfig);
        } else {
            throw new RuntimeException("Divider config is NULL!");
        }
    }

    public void setDividerColor(DividerElementConfig dividerElementConfig) {
        String dividerColor = dividerElementConfig.getColor();
        // An empty string counts as missing. A non-empty string goes to themeHelper.parseColor,
        // and this method logs no warning for it.
        if (dividerColor != null && !dividerColor.isEmpty()) {
            int backgroundColor = themeHelper.parseColor(dividerColor,
                    Color.parseColor(DIVIDER_DEFAULT_COLOR));
            dividerElementView.setBackgroundColor(backgroundColor);
        } else {
            dividerElementView.setBackgroundColor(Color.parseColor(DIVIDER_DEFAULT_COLOR));
            showWarningLog("Block-Card: Divider color configuration is missing, set default value");
        }
    }

    public void setDividerThickness(DividerElementConfig dividerElementConfig) {
        Integer thickness = dividerElementConfig.getThickness();
        // Zero and negatives fall back like null: for example, thickness -3 gives setThickness(1)
        // plus a warning.
        if (thickness != null && thickness > 0) {
            dividerElementView.setThickness(thickness);
        } else {
            dividerElementView.setThickness(DIVIDER_DEFAULT_THICKNESS);
            showWarningLog("Block-Card: Divider thickness configuration is missing, set default value");
        }
    }

    public void setDividerMargin(DividerElementConfig dividerElementConfig) {
        CardElementMargin dividerMargin = dividerElementConfig.getCardElementMargin();

        // Only the null sides of the config's own margin object are filled, so the config is
        // changed in place and an explicit 0 is kept.
        if (dividerMargin != null) {

            if (dividerMargin.getLeftMargin() == null) {
                dividerMargin.setLeftMargin(DIVIDER_MARGIN_LEFT_DP);
            }

            if (dividerMargin.getTopMargin() == null) {
                dividerMargin.setTopMargin(DIVIDER_MARGIN_TOP_DP);
            }

            if (dividerMargin.getRightMargin() == null) {
                dividerMargin.setRightMargin(DIVIDER_MARGIN_RIGHT_DP);
            }

            if (dividerMargin.getBottomMargin() == null) {
                dividerMargin.setBottomMargin(DIVIDER_MARGIN_BOTTOM_DP);
            }

        } else {
            // With no margin in the config, a new object with 8 dp on every side is built, and the
            // config itself is left without one.
            dividerMargin = new CardElementMargin();
            dividerMargin.setLeftMargin(DIVIDER_MARGIN_LEFT_DP);
            dividerMargin.setTopMargin(DIVIDER_MARGIN_TOP_DP);
            dividerMargin.setRightMargin(DIVIDER_MARGIN_RIGHT_DP);
            dividerMargin.setBottomMargin(DIVIDER_MARGIN_BOTTOM_DP);
        }

        dividerElementView.setMargin(dividerMargin);
    }

    public void showWarningLog(String warningMessage) {
        // The message is passed together with an empty argument array.
        LogFacade.logWarning(warningMessage, new Object[0]);
    }

    /**
     * Replaces the helper fetched in the constructor; it only affects colors parsed after the
     * call.
     */
    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }
}
