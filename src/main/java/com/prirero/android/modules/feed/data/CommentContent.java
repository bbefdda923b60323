/*
 * Carries a feed comment's own fields on top of TopLevelFeedContent, read by Jackson. Unknown keys
 * are skipped, and an absent key leaves its getter returning null.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A feed comment (block_feed_comment): the writer's message, image and company/position line. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentContent extends TopLevelFeedContent {
    private static final long serialVersionUID = 1L;

    @JsonProperty("message")
    private String message;
    @JsonProperty("comment_image_url")
    private String commentImageUrl;
    /**
     * Company and position join the time in the comment's info line, and an empty one is left out.
     */
    @JsonProperty("company")
    private String company;
    @JsonProperty("position")
    private String position;

    public String getMessage() {
        return message;
    }

    public String getCommentImageUrl() {
        return commentImageUrl;
    }

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }
}
