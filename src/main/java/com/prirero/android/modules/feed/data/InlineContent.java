package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** An inline reply (block_feed_inline): its message and the page of the replies before it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InlineContent extends TopLevelFeedContent {
    private static final long serialVersionUID = 1L;

    @JsonProperty("message")
    private String message;
    @JsonProperty("previous_page")
    private String previousPage;

    public String getMessage() {
        return message;
    }

    public String getPreviousPage() {
        return previousPage;
    }
}
