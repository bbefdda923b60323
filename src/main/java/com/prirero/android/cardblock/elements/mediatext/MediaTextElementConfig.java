/*
 * Reads a media-text element's config: an image beside three texts (title, subtitle and side
 * title), each with its own colour, size and style, plus a script that a tap on the side title
 * runs. Every value is left as Jackson read it. Colours, styles and shape stay strings, and
 * numbers are boxed so an absent key reads as null, for a presenter to turn into the view's int,
 * enum and position arguments.
 */
package com.prirero.android.cardblock.elements.mediatext;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

public class MediaTextElementConfig extends CardElementConfig {

    @JsonProperty("image_url")
    private String imageUrl;

    @JsonProperty("image_width")
    private Integer imageWidth;

    @JsonProperty("image_height")
    private Integer imageHeight;

    @JsonProperty("image_corner_radius")
    private Integer imageCornerRadius;

    /**
     * Kept as a string. CardElementShape.fromString maps "circle" in any case to CIRCLE, and
     * anything else, null included, to SQUARE.
     */
    @JsonProperty("image_shape")
    private String imageShape;

    @JsonProperty("title")
    private String title;

    @JsonProperty("title_color")
    private String titleColor;

    @JsonProperty("title_size")
    private Integer titleSize;

    /**
     * Each style key holds a raw style name. The view takes TextElementStyleType, so the name must
     * be converted first, and this class does no check on it.
     */
    @JsonProperty("title_style")
    private String titleStyle;

    /**
     * Line caps exist for the title and subtitle only; the side title has none.
     */
    @JsonProperty("title_max_lines")
    private Integer titleMaxNumOfLines;

    @JsonProperty("subtitle")
    private String subtitle;

    @JsonProperty("subtitle_color")
    private String subtitleColor;

    @JsonProperty("subtitle_size")
    private Integer subtitleSize;

    @JsonProperty("subtitle_style")
    private String subtitleStyle;

    @JsonProperty("subtitle_max_lines")
    private Integer subTitleMaxNumOfLines;

    @JsonProperty("side_title")
    private String sideTitle;

    @JsonProperty("side_title_color")
    private String sideTitleColor;

    @JsonProperty("side_title_size")
    private Integer sideTitleSize;

    @JsonProperty("side_title_style")
    private String sideTitleStyle;

    /**
     * Read as MediaTextElementSideTitleActionImpl, so it can go straight to the view's
     * setSideTitleAction as a MediaTextSideTitleAction.
     */
    @JsonProperty("side_title_action")
    private MediaTextElementSideTitleActionImpl sideTitleAction;

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    public Integer getImageCornerRadius() {
        return imageCornerRadius;
    }

    public String getImageShape() {
        return imageShape;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public Integer getTitleSize() {
        return titleSize;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public Integer getTitleMaxNumOfLines() {
        return titleMaxNumOfLines;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public Integer getSubtitleSize() {
        return subtitleSize;
    }

    public String getSubtitleStyle() {
        return subtitleStyle;
    }

    public Integer getSubTitleMaxNumOfLines() {
        return subTitleMaxNumOfLines;
    }

    public String getSideTitle() {
        return sideTitle;
    }

    public String getSideTitleColor() {
        return sideTitleColor;
    }

    public Integer getSideTitleSize() {
        return sideTitleSize;
    }

    public String getSideTitleStyle() {
        return sideTitleStyle;
    }

    public MediaTextElementSideTitleActionImpl getSideTitleAction() {
        return sideTitleAction;
    }
}
