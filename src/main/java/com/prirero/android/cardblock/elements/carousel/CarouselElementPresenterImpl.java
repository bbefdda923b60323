/*
 * Turns a carousel config into calls on the carousel view: title text, size, colour and style;
 * card width weight and height; an optional detail label with its action; the child card blocks;
 * and the container margins. setup runs these steps in a fixed order. Each step either passes a
 * config value through or substitutes a default, and it disables the title, the detail or the
 * pager when their data is missing. A missing title or missing children also log a warning.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

import common.Logger;

public class CarouselElementPresenterImpl implements CarouselElementContract.CarouselElementPresenter {

    public static final int CAROUSEL_TITLE_DEFAULT_FONT_SIZE_SP = 18;

    public static final int CAROUSEL_DETAIL_LABEL_SIZE_DEFAULT = 14;

    public static final TextElementStyleType CAROUSEL_TITLE_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;

    public static final TextElementStyleType CAROUSEL_DETAIL_LABEL_DEFAULT_FONT_STYLE = TextElementStyleType.NORMAL;

    public static final String CAROUSEL_TITLE_COLOR_DEFAULT = "#808080";

    public static final String CAROUSEL_DETAIL_LABEL_COLOR_DEFAULT = "#808080";

    public static final double DEFAULT_CHILD_WEIGHT = 0.5;

    public static final int CONTAINER_DEFAULT_LEFT_MARGIN_DP = 0;
    public static final int CONTAINER_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int CONTAINER_DEFAULT_RIGHT_MARGIN_DP = 0;
    public static final int CONTAINER_DEFAULT_BOTTOM_MARGIN_DP = 8;

    private CarouselElementContract.CarouselElementView carouselElementView;

    /**
     * Taken from the singleton by default; setThemeHelper can replace it for colour parsing.
     */
    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    public CarouselElementPresenterImpl(final CarouselElementContract.CarouselElementView carouselElementView) {
        this.carouselElementView = carouselElementView;
    }

    @Override
    public void setup(final CarouselElementConfig config) {
        // A null config is rejected with a RuntimeException rather than just disabling the
        // element.
        if (config == null) {
            throw new RuntimeException("Carousel config is NULL!");
        }

        setupTitle(config);
        setupTitleSize(config);
        setupTitleColor(config);
        setupTitleTextStyle(config);

        setupChildsWeight(config);
        setupChildsHeight(config);

        setupDetail(config);

        setupChilds(config);
        setupMargin(config);
    }

    public void setupTitle(final CarouselElementConfig config) {
        String configTitle = config.getTitle();

        // A null title and an empty title are treated alike: the title is disabled and no text is
        // set.
        if (configTitle == null || configTitle.isEmpty()) {
            carouselElementView.disableTitle();

            showWarningLog("Block-Card: Carousel title configuration is missing, disable it");
        } else {
            carouselElementView.enableTitle();
            carouselElementView.setTitle(configTitle);
        }
    }

    public void setupTitleSize(final CarouselElementConfig config) {
        Integer configTitleSize = config.getTitleSize();

        // Non-positive sizes count as missing, so 0 or -3 both give the 18 sp default.
        if (configTitleSize == null || configTitleSize <= 0) {
            carouselElementView.setTitleFontSize(CAROUSEL_TITLE_DEFAULT_FONT_SIZE_SP);
        } else {
            carouselElementView.setTitleFontSize(configTitleSize);
        }
    }

    public void setupTitleColor(final CarouselElementConfig config) {
        String configTitleColor = config.getTitleColor();

        if (configTitleColor == null || configTitleColor.isEmpty()) {
            carouselElementView.setTitleColor(Color.parseColor(CAROUSEL_TITLE_COLOR_DEFAULT));
        } else {
            // The default colour is also passed as the fallback, so a value that parseColor
            // cannot resolve still shows grey.
            carouselElementView.setTitleColor(themeHelper.parseColor(configTitleColor, Color.parseColor(CAROUSEL_TITLE_COLOR_DEFAULT)));
        }
    }

    public void setupTitleTextStyle(final CarouselElementConfig config) {
        String configTitleStyle = config.getTitleStyle();

        // Non-empty style strings go through TextElementStyleType.fromString, and whatever it
        // returns for an unrecognised string is passed on unchanged.
        if (configTitleStyle == null || configTitleStyle.isEmpty()) {
            carouselElementView.setTitleFontStyle(CAROUSEL_TITLE_DEFAULT_FONT_STYLE);
        } else {
            carouselElementView.setTitleFontStyle(TextElementStyleType.fromString(configTitleStyle));
        }
    }

    public void setupChildsWeight(final CarouselElementConfig config) {
        Double configCardWeight = config.getCardWeight();

        // A null weight, or one of 0 or below, falls back to 0.5.
        if (configCardWeight == null || configCardWeight <= 0.0) {
            carouselElementView.setChildWeight(DEFAULT_CHILD_WEIGHT);
        } else {
            carouselElementView.setChildWeight(configCardWeight);
        }
    }

    public void setupChildsHeight(final CarouselElementConfig config) {
        Integer configCardHeight = config.getCardHeight();

        // Unlike the other steps, a missing or non-positive height makes no call at all, so the
        // view keeps whatever height it already holds.
        if (configCardHeight != null && configCardHeight > 0 ) {
            carouselElementView.setChildHeight(configCardHeight);
        }
    }

    public void setupDetail(final CarouselElementConfig config) {
        CarouselElementDetailImpl detail = config.getDetail();

        // The detail is set up only when it exists and reports isSet; otherwise the view's detail
        // is disabled and none of the label steps run.
        if (detail == null || !detail.isSet()) {
            carouselElementView.disableDetail();
        } else {
            carouselElementView.enableDetail();

            setupDetailLabel(detail);
            setupDetailLabelColor(detail);
            setupDetailLabelSize(detail);
            setupDetailLabelStyle(detail);

            setupDetailAction(detail);
        }
    }

    public void setupDetailLabel(final CarouselElementContract.CarouselDetail detail) {
        // A missing or empty label makes no call, so the view keeps its own label value.
        if (detail.getLabel() != null && !detail.getLabel().isEmpty()) {
            carouselElementView.setDetailLabel(detail.getLabel());
        }
    }

    public void setupDetailLabelColor(final CarouselElementContract.CarouselDetail detail) {
        if (detail.getLabelColor() == null || detail.getLabelColor().isEmpty()) {
            carouselElementView.setDetailLabelColor(Color.parseColor(CAROUSEL_DETAIL_LABEL_COLOR_DEFAULT));
        } else {
            carouselElementView.setDetailLabelColor(themeHelper.parseColor(detail.getLabelColor(), Color.parseColor(CAROUSEL_DETAIL_LABEL_COLOR_DEFAULT)));
        }
    }

    public void setupDetailLabelSize(final CarouselElementContract.CarouselDetail detail) {
        // Label sizes below 1, including 0, fall back to 14.
        if (detail.getLabelSize() < 1) {
            carouselElementView.setDetailLabelFontSize(CAROUSEL_DETAIL_LABEL_SIZE_DEFAULT);
        } else {
            carouselElementView.setDetailLabelFontSize(detail.getLabelSize());
        }
    }

    public void setupDetailLabelStyle(final CarouselElementContract.CarouselDetail detail) {
        // Unlike the title style, the detail style is already a typed value, so only null takes
        // the NORMAL default.
        if (detail.getLabelStyle() != null) {
            carouselElementView.setDetailLabelFontStyle(detail.getLabelStyle());
        } else {
            carouselElementView.setDetailLabelFontStyle(CAROUSEL_DETAIL_LABEL_DEFAULT_FONT_STYLE);
        }
    }

    public void setupDetailAction(final CarouselElementContract.CarouselDetail detail) {
        // A null action disables the detail action; otherwise it is enabled before it is handed
        // over.
        if (detail.getDetailAction() == null) {
            carouselElementView.disableDetailAction();
        } else {
            carouselElementView.enableDetailAction();
            carouselElementView.setDetailAction(detail.getDetailAction());
        }
    }

    public void setupChilds(final CarouselElementConfig config) {
        // A null or empty list disables the pager and logs a warning; a non-empty list is passed
        // to the view unchanged.
        if (config.getCardBlockInfos() == null || config.getCardBlockInfos().isEmpty()) {
            carouselElementView.disablePagerContainer();

            showWarningLog("Block-Card: Carousel elements configuration is missing, disable it");
        } else {
            carouselElementView.enablePagerContainer();
            carouselElementView.setChilds(config.getCardBlockInfos());
        }
    }

    public void setupMargin(final CarouselElementConfig config) {
        // When the config supplies a margin object, missing sides are filled into that same
        // object, which changes the config in place. Example: a margin with only left set to 4
        // ends as left 4, top 8, right 0, bottom 8. With no margin object at all, a new one with
        // 0, 8, 0, 8 is created.
        CardElementMargin cardElementMargin = config.getCardElementMargin();

        if (cardElementMargin == null) {
            cardElementMargin = new CardElementMargin();

            cardElementMargin.setLeftMargin(CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            cardElementMargin.setTopMargin(CONTAINER_DEFAULT_TOP_MARGIN_DP);
            cardElementMargin.setRightMargin(CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            cardElementMargin.setBottomMargin(CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
        } else {
            if (cardElementMargin.getLeftMargin() == null) {
                cardElementMargin.setLeftMargin(CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            }

            if (cardElementMargin.getTopMargin() == null) {
                cardElementMargin.setTopMargin(CONTAINER_DEFAULT_TOP_MARGIN_DP);
            }

            if (cardElementMargin.getRightMargin() == null) {
                cardElementMargin.setRightMargin(CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            }

            if (cardElementMargin.getBottomMargin() == null) {
                cardElementMargin.setBottomMargin(CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
            }
        }

        carouselElementView.setMargin(cardElementMargin);
    }

    /**
     * Warnings go through the shared Logger.warn.
     */
    public void showWarningLog(final String message) {
        Logger.warn(message);
    }

    public void setThemeHelper(final ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }
}
