package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.block.common.ListHeaderBlockInfo;
import com.prirero.android.models.block.common.AttachmentBlockInfo;
import com.prirero.android.models.block.common.HintEditTextBlockInfo;
import com.prirero.android.models.block.common.SeparatorBlockInfo;
import com.prirero.android.models.block.common.ToggleBlockInfo;
import com.prirero.android.models.block.common.select.SelectBlockInfo;
import com.prirero.android.models.ds.SourceLoader;
import com.prirero.android.modules.feed.CommentBlockInfo;
import com.prirero.android.modules.feed.InlineBlockInfo;
import com.prirero.android.modules.feed.TopicBlockInfo;
import com.prirero.android.modules.meeting.data.MeetingBlockInfo;

import java.io.Serializable;

/**
 * One block of a blocks list, read from its "type": how it is laid out and where its data comes
 * from (embedded under "data", or loaded from "ds"). Each type makes its own creator, which builds
 * and themes the block's view. A type this app doesn't know is read as a text block, which is what
 * {@link BlockType#UNKNOWN} draws.
 *
 * @param <C> content type
 * @param <A> actions type
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type", visible = true, defaultImpl = TextBlockInfo.class)
@JsonSubTypes({
    @JsonSubTypes.Type(value = TextBlockInfo.class,       name = BlockType.Constants.BLOCK_TEXT),
    @JsonSubTypes.Type(value = ImageBlockInfo.class,      name = BlockType.Constants.BLOCK_IMAGE),
    @JsonSubTypes.Type(value = SliderBlockInfo.class,     name = BlockType.Constants.BLOCK_BANNER),
    @JsonSubTypes.Type(value = SliderBlockInfo.class,     name = BlockType.Constants.BLOCK_SLIDER),
    @JsonSubTypes.Type(value = ListRowBlockInfo.class,    name = BlockType.Constants.BLOCK_LIST_ROW),
    @JsonSubTypes.Type(value = EmptyStateBlockInfo.class, name = BlockType.Constants.BLOCK_EMPTY_STATE),
    @JsonSubTypes.Type(value = ListHeaderBlockInfo.class, name = BlockType.Constants.BLOCK_LIST_HEADER),
    @JsonSubTypes.Type(value = InlineBlockInfo.class,     name = BlockType.Constants.BLOCK_FEED_INLINE),
    @JsonSubTypes.Type(value = TopicBlockInfo.class,      name = BlockType.Constants.BLOCK_FEED_TOPIC),
    @JsonSubTypes.Type(value = CardBlockInfo.class,       name = BlockType.Constants.BLOCK_CARD),
    @JsonSubTypes.Type(value = AttachmentBlockInfo.class, name = BlockType.Constants.BLOCK_COMMON_ATTACH_IMAGE_PREVIEW),
    @JsonSubTypes.Type(value = MeetingBlockInfo.class,    name = BlockType.Constants.BLOCK_MEETING),
    @JsonSubTypes.Type(value = ListBlockInfo.class,       name = BlockType.Constants.BLOCK_LIST),
    @JsonSubTypes.Type(value = HintEditTextBlockInfo.class, name = BlockType.Constants.BLOCK_COMMON_EDIT_TEXT),
    @JsonSubTypes.Type(value = ToggleBlockInfo.class,     name = BlockType.Constants.BLOCK_TOGGLE),
    @JsonSubTypes.Type(value = SeparatorBlockInfo.class,  name = BlockType.Constants.BLOCK_SEPARATOR),
    @JsonSubTypes.Type(value = SelectBlockInfo.class,     name = BlockType.Constants.BLOCK_COMMON_EDIT_SELECT),
    @JsonSubTypes.Type(value = CommentBlockInfo.class,    name = BlockType.Constants.BLOCK_FEED_COMMENT)
})
public abstract class BlockInfo<C extends BlockContent, A> implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("_id")
    private String id;

    @JsonProperty("type")
    private String type;

    @JsonProperty("ui")
    private UiInfo uiInfo;

    @JsonProperty("ds")
    private DataSource dataSource;

    @JsonProperty("input_key")
    private String blockInputKey;

    public String getId() {
        return id;
    }

    public BlockType getBlockType() {
        return BlockType.fromTypeString(type);
    }

    public UiInfo getUiInfo() {
        return uiInfo;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    /** The key under which a form block's value is sent. */
    public String getBlockInputKey() {
        return blockInputKey;
    }

    /** The data given in the block itself, or null when it is loaded from the data source. */
    public abstract BlockData<C, A> getEmbeddedBlockData();

    /** Loads the block's data from its data source; null without one. */
    public SourceLoader getSourceLoader() {
        return dataSource == null ? null : SourceLoader.forDataSource(dataSource, id);
    }

    /** A new creator for this block, holding this block info. */
    public BlockCreator getNewBlockCreator() {
        return getBlockCreatorInner().initInfo(this);
    }

    protected abstract BlockCreator getBlockCreatorInner();

    /**
     * Width and height of a block in a blocks grid, in block units.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UiInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        public enum Width {
            @JsonProperty("full") FULL,
            @JsonProperty("half") HALF
        }

        public enum Height {
            @JsonProperty("single") SINGLE(1),
            @JsonProperty("double") DOUBLE(2),
            @JsonProperty("triple") TRIPLE(3);

            private final int heightMultiplier;

            Height(int heightMultiplier) {
                this.heightMultiplier = heightMultiplier;
            }

            public int getHeightMultiplier() {
                return heightMultiplier;
            }
        }

        @JsonProperty("width")
        private Width width = Width.FULL;

        @JsonProperty("height")
        private Height height = Height.SINGLE;

        /** Whether the next block goes right below this one, in the same column. */
        @JsonProperty("group_below")
        private boolean nextBlockBelowRequired;

        public Width getWidth() {
            return width;
        }

        public boolean isNextBlockBelowRequired() {
            return nextBlockBelowRequired;
        }

        public Height getHeight() {
            return height;
        }
    }
}
