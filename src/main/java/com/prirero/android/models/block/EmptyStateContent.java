/*
 * Content of an empty-state block: one image URL read from image_url, returned as is, so null when
 * absent.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EmptyStateContent extends BlockContent {
    private static final long serialVersionUID = 1L;

    @JsonProperty("image_url")
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
