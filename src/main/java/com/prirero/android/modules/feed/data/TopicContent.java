package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A feed topic (block_feed_topic): a post with a title and a description. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicContent extends TopLevelFeedContent {
    private static final long serialVersionUID = 1L;

    @JsonProperty("description")
    private String description;

    public String getDescription() {
        return description;
    }
}
