/*
 * Turns an ImageElementConfig into calls on the image element view: it checks each config value,
 * replaces missing or non-positive ones with the constants below, and hands the result to the view
 * through its setters. setup is the single entry point and runs the image group (source, size,
 * corners, margin), then the overlay title, the overlay subtitle and finally the overlay tint. The
 * presenter keeps no state of its own beyond the view reference and the ThemeHelper used to parse
 * color strings. The view only stores the values it receives, so nothing is drawn until the view
 * builds its layout afterwards.
 */
package com.prirero.android.cardblock.elements.image;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

import androidx.core.graphics.ColorUtils;
import common.Logger;

public class ImageElementPresenterImpl implements ImageElementContract.ImageElementPresenter {

    // DEFAULTS
    public static final String IMAGE_TITLE_COLOR_DEFAULT = "#FFFFFF";
    public static final TextElementStyleType IMAGE_TITLE_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;
    public static final String IMAGE_SUBTITLE_COLOR_DEFAULT = "#FFFFFF";
    public static final TextElementStyleType IMAGE_SUBTITLE_DEFAULT_FONT_STYLE = TextElementStyleType.NORMAL;
    public static final String IMAGE_OVERLAY_COLOR_DEFAULT = "#000000";

    public static final int IMAGE_WIDTH_DEFAULT_DP = 100;
    public static final int IMAGE_HEIGHT_DEFAULT_DP = 100;
    /**
     * Converted to an alpha byte by convertFloatOpacityValueToAlphaIntValue, so 0.5f becomes (int)
     * 127.5 = 127, a half-transparent tint.
     */
    public static final float IMAGE_OVERLAY_OPACITY_DEFAULT = 0.5f;
    public static final int IMAGE_TITLE_DEFAULT_FONT_SIZE_SP = 24;
    public static final int IMAGE_SUBTITLE_DEFAULT_FONT_SIZE_SP = 14;
    public static final int IMAGE_TITLE_TEXT_MAX_LINES_DEFAULT = 0; // 0 = unlimited

    /**
     * Applied per side by setImageMargin whenever a side of the configured margin is null or the
     * whole margin object is missing.
     */
    public static final int IMAGE_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int IMAGE_DEFAULT_LEFT_MARGIN_DP = 0;
    public static final int IMAGE_DEFAULT_RIGHT_MARGIN_DP = 0;
    public static final int IMAGE_DEFAULT_BOTTOM_MARGIN_DP = 8;

    private ImageElementContract.ImageElementView imageElementView;
    /**
     * Used only to parse the color strings for title, subtitle and overlay; setThemeHelper can
     * swap it after construction.
     */
    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    public ImageElementPresenterImpl(ImageElementContract.ImageElementView imageElementView) {
        this.imageElementView = imageElementView;
    }

    /**
     * Every step below only stores values on the view, so their relative order does not change the
     * result; a null config stops everything with a RuntimeException before any view setter runs.
     */
    @Override
    public void setup(ImageElementConfig imageConfig) {
        if (imageConfig == null) {
            throw new RuntimeException("Block-Card: Image configuration is NULL!");
        } else {
            // Image Config
            setupImage(imageConfig);
            // Overlay Title Config
            setupOverlayTitleText(imageConfig);
            setupOverlayTitleColor(imageConfig);
            setupOverlayTitleSize(imageConfig);
            setupOverlayTitleTextStyle(imageConfig);
            setupOverlayTitleMaxNumOfLines(imageConfig);

            // Overlay Subtitle Config
            setupOverlaySubtitleText(imageConfig);
            setupOverlaySubtitleSize(imageConfig);
            setupOverlaySubtitleColor(imageConfig);
            setupOverlaySubtitleTextStyle(imageConfig);

            // Overlay Color and Opacity Config
            setupOverlayColorAndOpacity(imageConfig);
        }
    }

    /**
     * Grouped image settings; setImageMargin always passes a non-null margin, which the view later
     * reads without a null check when building its container.
     */
    public void setupImage(ImageElementConfig imageConfig) {
        // Image Url
        setupImageUrl(imageConfig);
        // Image Height, Width, MaxWidth
        setupImageHeight(imageConfig);
        setupImageWidth(imageConfig);
        setupImageMaxWidth(imageConfig);
        // Image Corner Radius
        setupImageCornerRadius(imageConfig);
        // Image Margin
        setImageMargin(imageConfig);
    }

    public void setupImageUrl(ImageElementConfig imageConfig) {
        String urlConfig = imageConfig.getUrl();
        // A null or empty URL turns the image off, and the view then adds no ImageView at all,
        // while still applying size and margin values it will not use.
        if (urlConfig != null && !urlConfig.isEmpty()) {
            imageElementView.enableImage();
            imageElementView.setImageSrc(urlConfig);
        } else {
            imageElementView.disableImage();
            showWarningLog("Block-Card: Image src configuration is empty or missing!");
        }
    }

    public void setupImageHeight(ImageElementConfig imageConfig) {
        Integer heightConfig = imageConfig.getHeight();
        // Zero, negative and null heights all fall back to 100 dp; for example a height of -5 is
        // sent as 100.
        if (heightConfig != null && heightConfig > 0) {
            imageElementView.setImageHeight(heightConfig);
        } else {
            imageElementView.setImageHeight(IMAGE_HEIGHT_DEFAULT_DP);
        }
    }

    public void setupImageWidth(ImageElementConfig imageConfig) {
        Integer widthConfig = imageConfig.getWidth();
        if (widthConfig != null && widthConfig > 0) {
            imageElementView.setImageWidth(widthConfig);
        } else {
            imageElementView.setImageWidth(IMAGE_WIDTH_DEFAULT_DP);
        }
    }

    public void setupImageMaxWidth(ImageElementConfig imageConfig) {
        Integer imageMaxWidthConfig = imageConfig.getMaxWidth();
        // Only positive values reach the view, whose field starts at 0; a positive max width makes
        // the view use it as the image width with FIT_CENTER scaling instead of the regular width
        // with CENTER_CROP.
        if (imageMaxWidthConfig != null && imageMaxWidthConfig > 0) {
            imageElementView.setImageMaxWidth(imageMaxWidthConfig);
        } // DEFAULT =  0 (do nothing)
    }

    public void setupImageCornerRadius(ImageElementConfig imageConfig) {
        Integer imageCornerRadiusConfig = imageConfig.getCornerRadius();
        // The view rounds corners only when this value is above 0, so skipping the call leaves the
        // image square.
        if (imageCornerRadiusConfig != null && imageCornerRadiusConfig > 0) {
            imageElementView.setImageCornerRadius(imageCornerRadiusConfig);
        } // DEFAULT =  0 (do nothing)
    }

    public void setupOverlayTitleText(ImageElementConfig imageConfig) {
        String overlayTitleConfig = imageConfig.getTitle();
        // The enable flag and the text are set together; on disable the previous title text is
        // left as it was, and the view decides visibility from both.
        if (overlayTitleConfig != null && !overlayTitleConfig.isEmpty()) {
            imageElementView.enableOverlayTitle();
            imageElementView.setOverlayTitle(overlayTitleConfig);
        } else {
            imageElementView.disableOverlayTitle();
        }
    }

    public void setupOverlayTitleColor(ImageElementConfig imageConfig) {
        String overlayTitleColor = imageConfig.getTitleColor();
        // Both branches end with a color: a non-empty string is parsed with white passed as the
        // fallback, and an absent one uses white directly.
        if (overlayTitleColor != null && !overlayTitleColor.isEmpty()) {
            imageElementView.setOverlayTitleFontColor(
                    themeHelper.parseColor(overlayTitleColor, Color.parseColor(IMAGE_TITLE_COLOR_DEFAULT)));
        } else {
            imageElementView.setOverlayTitleFontColor(Color.parseColor(IMAGE_TITLE_COLOR_DEFAULT));
        }
    }

    public void setupOverlayTitleSize(ImageElementConfig imageConfig) {
        Integer overlayTitleSize = imageConfig.getTitleSize();
        // The size is passed as a plain number and used by the view as a text size, so 24 is the
        // default for an unset or non-positive value.
        if (overlayTitleSize != null && overlayTitleSize > 0) {
            imageElementView.setOverlayTitleFontSize(overlayTitleSize);
        } else {
            imageElementView.setOverlayTitleFontSize(IMAGE_TITLE_DEFAULT_FONT_SIZE_SP);
        }
    }

    public void setupOverlayTitleTextStyle(ImageElementConfig imageConfig) {
        String overlayTitleFontStyle = imageConfig.getTitleStyle();
        // Any non-empty string is handed to TextElementStyleType.fromString; only null or empty
        // falls back to BOLD here.
        if (overlayTitleFontStyle != null && !overlayTitleFontStyle.isEmpty()) {
            imageElementView.setOverlayTitleFontStyle(TextElementStyleType.fromString(overlayTitleFontStyle));
        } else {
            imageElementView.setOverlayTitleFontStyle(IMAGE_TITLE_DEFAULT_FONT_STYLE);
        }
    }

    public void setupOverlayTitleMaxNumOfLines(ImageElementConfig imageConfig) {
        Integer overlayTitleMaxLines = imageConfig.getTitleMaxLines();
        // Zero, negative or null all map to 0, which the view treats as no line limit, so a limit
        // of 1 must be given explicitly as 1.
        if (overlayTitleMaxLines != null && overlayTitleMaxLines > 0) {
            imageElementView.setOverlayTitleMaxNumOfLines(overlayTitleMaxLines);
        } else {
            imageElementView.setOverlayTitleMaxNumOfLines(IMAGE_TITLE_TEXT_MAX_LINES_DEFAULT);
        }
    }

    public void setupOverlaySubtitleText(ImageElementConfig imageConfig) {
        String overSubtitle = imageConfig.getSubtitle();
        // Same pattern as the title: non-empty text enables the subtitle, anything else disables
        // it.
        if (overSubtitle != null && !overSubtitle.isEmpty()) {
            imageElementView.enableOverlaySubtitle();
            imageElementView.setOverlaySubtitle(overSubtitle);
        } else {
            imageElementView.disableOverlaySubtitle();
        }
    }

    public void setupOverlaySubtitleColor(ImageElementConfig imageConfig) {
        String overlaySubtitleColor = imageConfig.getSubtitleColor();
        if (overlaySubtitleColor != null && !overlaySubtitleColor.isEmpty()) {
            // The subtitle defaults to white like the title, using its own constant so the two can
            // differ.
            imageElementView.setOverlaySubtitleFontColor(
                    themeHelper.parseColor(overlaySubtitleColor, Color.parseColor(IMAGE_SUBTITLE_COLOR_DEFAULT)));
        } else {
            imageElementView.setOverlaySubtitleFontColor(Color.parseColor(IMAGE_SUBTITLE_COLOR_DEFAULT));
        }
    }

    public void setupOverlaySubtitleSize(ImageElementConfig imageConfig) {
        Integer overlaySubtitleSize = imageConfig.getSubtitleSize();
        // Non-positive or missing sizes become 14, ten less than the title default.
        if (overlaySubtitleSize != null && overlaySubtitleSize > 0) {
            imageElementView.setOverlaySubtitleFontSize(overlaySubtitleSize);
        } else {
            imageElementView.setOverlaySubtitleFontSize(IMAGE_SUBTITLE_DEFAULT_FONT_SIZE_SP);
        }
    }

    /**
     * Always produces a margin with all four sides set, filling only the sides that are null and
     * keeping explicit values including 0.
     */
    public void setImageMargin(ImageElementConfig config) {
        CardElementMargin cardElementMargin = config.getCardElementMargin();
        if (cardElementMargin != null) {
            // Defaults are written into the object returned by getCardElementMargin, so a margin
            // with only left = 12 ends up as 12, 8, 0, 8 for left, top, right, bottom.
            if (cardElementMargin.getLeftMargin() == null) {
                cardElementMargin.setLeftMargin(IMAGE_DEFAULT_LEFT_MARGIN_DP);
            }
            if (cardElementMargin.getTopMargin() == null) {
                cardElementMargin.setTopMargin(IMAGE_DEFAULT_TOP_MARGIN_DP);
            }
            if (cardElementMargin.getRightMargin() == null) {
                cardElementMargin.setRightMargin(IMAGE_DEFAULT_RIGHT_MARGIN_DP);
            }
            if (cardElementMargin.getBottomMargin() == null) {
                cardElementMargin.setBottomMargin(IMAGE_DEFAULT_BOTTOM_MARGIN_DP);
            }
        } else {
            // No margin configured: a fresh margin gets all four defaults, 0 left and right and 8
            // top and bottom.
            cardElementMargin = new CardElementMargin();
            cardElementMargin.setLeftMargin(IMAGE_DEFAULT_LEFT_MARGIN_DP);
            cardElementMargin.setTopMargin(IMAGE_DEFAULT_TOP_MARGIN_DP);
            cardElementMargin.setRightMargin(IMAGE_DEFAULT_RIGHT_MARGIN_DP);
            cardElementMargin.setBottomMargin(IMAGE_DEFAULT_BOTTOM_MARGIN_DP);
        }
        imageElementView.setMargin(cardElementMargin);
    }

    public void setupOverlaySubtitleTextStyle(ImageElementConfig imageConfig) {
        String overlaySubtitleFontStyle = imageConfig.getSubtitleStyle();
        if (overlaySubtitleFontStyle != null && !overlaySubtitleFontStyle.isEmpty()) {
            imageElementView.setOverlaySubtitleFontStyle(TextElementStyleType.fromString(overlaySubtitleFontStyle));
        } else {
            imageElementView.setOverlaySubtitleFontStyle(IMAGE_SUBTITLE_DEFAULT_FONT_STYLE);
        }
    }

    public void setupOverlayColorAndOpacity(ImageElementConfig imageConfig) {
        String overlayColorConfig = imageConfig.getOverlayColor();
        // The chosen color is combined with the configured or default opacity in
        // getOverlayOpacity; with no color given the tint is black at that opacity.
        if (overlayColorConfig != null && !overlayColorConfig.isEmpty()) {
            int colorWithOpacity = getOverlayOpacity(imageConfig,
                    themeHelper.parseColor(overlayColorConfig, Color.parseColor(IMAGE_OVERLAY_COLOR_DEFAULT)));
            imageElementView.setOverlayColorAndOpacity(colorWithOpacity);
        } else {
            imageElementView.setOverlayColorAndOpacity(getOverlayOpacity(imageConfig, Color.parseColor(IMAGE_OVERLAY_COLOR_DEFAULT)));
        }
    }

    /**
     * Keeps the RGB of the given color and replaces its alpha; with no configured opacity, black
     * becomes 0x7F000000 (alpha 127).
     */
    public int getOverlayOpacity(ImageElementConfig imageConfig, int colorWithoutOpacity) {
        Float imageOpacity = imageConfig.getOverlayOpacity() != null ? imageConfig.getOverlayOpacity() : IMAGE_OVERLAY_OPACITY_DEFAULT;
        int imageAlpha = convertFloatOpacityValueToAlphaIntValue(imageOpacity);
        return ColorUtils.setAlphaComponent(colorWithoutOpacity, imageAlpha);
    }

    public int convertFloatOpacityValueToAlphaIntValue(Float opacity) {
        // Multiplies and truncates toward zero: 1.0 gives 255, 0.25 gives 63 (63.75 cut). Opacity
        // is expected in 0 to 1 so the alpha stays in 0 to 255, the range
        // ColorUtils.setAlphaComponent accepts.
        return (int) (255 * opacity);
    }

    /**
     * Routes presenter warnings such as the missing image source to the shared Logger at warning
     * level.
     */
    public void showWarningLog(String warningMsg) {
        Logger.warn(warningMsg);
    }

    /**
     * Replaces the singleton instance taken at construction; it must be called before setup to
     * affect color parsing.
     */
    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }

}
