/*
 * Adds a video element's "url" to the shared CardElementConfig; it is null when the JSON omits it.
 */
package com.prirero.android.cardblock.elements.video;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

public class VideoElementConfig extends CardElementConfig {

    @JsonProperty("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
