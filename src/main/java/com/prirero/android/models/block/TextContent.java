/*
 * Content of a text block: a body, a subtitle and three image URIs (title, left, right), each
 * mapped from its snake_case JSON key.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TextContent extends BlockContent {
    private static final long serialVersionUID = 1L;

    @JsonProperty("body_text")
    private String bodyText;
    @JsonProperty("subtitle_text")
    private String subtitleText;
    @JsonProperty("title_image_uri")
    private String titleImageUri;
    @JsonProperty("left_image_uri")
    private String leftImageUri;
    @JsonProperty("right_image_uri")
    private String rightImageUri;

    /**
     * Unlike ListRowBlockContent, these getters pass null through when a key is absent, so callers
     * must handle null.
     */
    public String getBodyText() {
        return bodyText;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getTitleImageUri() {
        return titleImageUri;
    }

    public String getLeftImageUri() {
        return leftImageUri;
    }

    public String getRightImageUri() {
        return rightImageUri;
    }
}
