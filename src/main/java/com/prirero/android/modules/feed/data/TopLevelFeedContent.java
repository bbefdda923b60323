/*
 * Holds the JSON fields that every feed post shares, read by Jackson with unknown keys skipped;
 * CommentContent and InlineContent extend it with their own fields. TopLevelFeedBlockCreator reads
 * it to fill the shared views: the channel goes into the title line, the video URL decides whether
 * the player shows, attachments become rows, and the supplementary fields fill the line under the
 * post. Getters return fields unchanged, except that isVideoContent derives a flag and
 * getInlineBlocks never returns null.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.LinkedText;
import com.prirero.android.models.block.BlockContent;
import com.prirero.android.modules.feed.InlineBlockInfo;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * What every feed post shows (a topic, a comment, an inline reply): the writer's avatar and time,
 * the post's image or video, its links, attachments and supplementary line, and its replies.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class TopLevelFeedContent extends BlockContent {
    private static final long serialVersionUID = 1L;

    @JsonProperty("avatar_url")
    private String avatarUrl;
    @JsonProperty("time")
    private String time;
    @JsonProperty("image_url")
    private String imageUrl;
    @JsonProperty("video_url")
    private String videoUrl;
    /**
     * A primitive, so an absent key gives 0.0; the value is passed to FeedHelper.displayImage as
     * given.
     */
    @JsonProperty("image_aspect_ratio")
    private double imageAspectRatio;
    /**
     * When true, placeText shows the text in full even when it is longer than 200 characters.
     */
    @JsonProperty("show_full_text")
    private boolean showFullText;
    @JsonProperty("feed_channel")
    private FeedChannel feedChannel;
    @JsonProperty("links")
    private List<LinkedText> links;
    /**
     * May be null; addAttachments treats null like an empty list and hides the container.
     */
    @JsonProperty("attachments")
    private List<Attachment> attachments;
    @JsonProperty("supplementary_icon_url")
    private String supplementaryIconUrl;
    @JsonProperty("supplementary_text")
    private String supplementaryText;
    @JsonProperty("inline_blocks")
    private List<InlineBlockInfo> inlineBlocks;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getTime() {
        return time;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /** A post with a video shows its image as the video's thumbnail. */
    public boolean isVideoContent() {
        // An empty URL counts as no video, so "" gives false and the player stays hidden.
        return videoUrl != null && !videoUrl.isEmpty();
    }

    public double getImageAspectRatio() {
        return imageAspectRatio;
    }

    public boolean isShowFullText() {
        return showFullText;
    }

    public FeedChannel getFeedChannel() {
        return feedChannel;
    }

    public List<LinkedText> getLinks() {
        return links;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public String getSupplementaryIconUrl() {
        return supplementaryIconUrl;
    }

    public String getSupplementaryText() {
        return supplementaryText;
    }

    public List<InlineBlockInfo> getInlineBlocks() {
        // Empty rather than null when the key is absent, so callers can loop over the result
        // directly; that empty list rejects additions.
        return inlineBlocks == null ? Collections.emptyList() : inlineBlocks;
    }

    /** The channel a post was written in ("in" + "General"). */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FeedChannel implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("preposition")
        private String preposition;
        @JsonProperty("name")
        private String name;

        /**
         * When this is null or empty the title uses the name alone, so channel "General" reads
         * "Writer General" instead of "Writer in General".
         */
        public String getPreposition() {
            return preposition;
        }

        public String getName() {
            return name;
        }
    }

    /** A file under the post: its title, subtitle, icon and the action that opens it. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Attachment implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("title")
        private String title;
        @JsonProperty("subtitle")
        private String subtitle;
        @JsonProperty("icon_url")
        private String iconUrl;
        @JsonProperty("action")
        private AppScriptInfo action;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        /**
         * When this is null the attachment row still takes clicks, but runAction skips the null
         * action.
         */
        public AppScriptInfo getAction() {
            return action;
        }
    }
}
