package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.models.AppScriptButton;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.modules.feed.data.FeedContextualMenu;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.util.List;

/**
 * Data of the newer block types, whose actions are named: the block's own click action and the
 * row's swipe actions.
 *
 * @param <C> content type
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MultipleActionBlockData<C extends BlockContent> extends BlockData<C, MultipleActionBlockData<C>.Actions> {
    private static final long serialVersionUID = 1L;

    @JsonProperty("swipe_actions")
    private List<SwipeAction> swipeActions;

    public List<SwipeAction> getSwipeActions() {
        return swipeActions;
    }

    /** Typed here, so a caller holding the data raw still reaches the named actions. */
    @Override
    public Actions getActions() {
        return actions;
    }

    /**
     * Actions is an inner class, so it is filled in place on an instance that belongs to this
     * data.
     */
    @JsonProperty("actions")
    void setActions(JsonNode node) throws IOException {
        actions = ObjectMapperFactory.getObjectMapper().readerForUpdating(new Actions()).readValue(node);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public class Actions implements java.io.Serializable {
        private static final long serialVersionUID = 1L;

        @JsonProperty("block_action")
        private AppScriptInfo blockAction;

        public AppScriptInfo getBlockAction() {
            return blockAction;
        }

        @JsonProperty("feed_contextual_menu")
        private FeedContextualMenu feedContextualMenu;

        @JsonProperty("moderator_actions")
        private List<AppScriptButton> moderatorActions;

        public FeedContextualMenu getFeedContextualMenu() {
            return feedContextualMenu;
        }

        public List<AppScriptButton> getModeratorActions() {
            return moderatorActions;
        }
    }
}
