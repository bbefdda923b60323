/*
 * Content of a list row: a subtitle and a right-hand image URI, each read from its snake_case JSON
 * key.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ListRowBlockContent extends BlockContent {
    private static final long serialVersionUID = 1L;

    @JsonProperty("subtitle_text")
    private String subtitleText;
    @JsonProperty("right_image_uri")
    private String rightImageUri;

    /**
     * Both getters turn a missing value into an empty string, so callers never see null.
     */
    public String getSubtitleText() {
        return subtitleText == null ? "" : subtitleText;
    }

    public String getRightImageUri() {
        return rightImageUri == null ? "" : rightImageUri;
    }
}
