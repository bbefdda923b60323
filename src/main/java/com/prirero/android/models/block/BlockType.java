/*
 * Lists every content block kind with its data type string, a plain and an elevated layout, a view
 * type number, its view holder class and whether it is elevated by default. fromTypeString maps a
 * block's type string back to a constant, and fromViewType does the same for an adapter view type.
 * Both fall back to UNKNOWN, which reuses the text block layouts and holder. createBlockViewHolder
 * inflates the plain or elevated layout and builds the holder reflectively through its ViewGroup
 * constructor.
 */
package com.prirero.android.models.block;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.models.block.common.AttachmentBlockCreator;
import com.prirero.android.models.block.common.HintEditTextBlockCreator;
import com.prirero.android.models.block.common.ListHeaderBlockCreator;
import com.prirero.android.models.block.common.SeparatorBlockCreator;
import com.prirero.android.models.block.common.ToggleBlockCreator;
import com.prirero.android.models.block.common.select.SelectBlockCreator;
import com.prirero.android.modules.feed.CommentBlockCreator;
import com.prirero.android.modules.feed.InlineBlockCreator;
import com.prirero.android.modules.feed.TopicBlockCreator;
import com.prirero.android.modules.meeting.MeetingBlockCreator;

import com.prirero.vibaa17.R;
import common.ErrorReporter;

public enum BlockType {

    TEXT(Constants.BLOCK_TEXT, R.layout.block_text, R.layout.block_text_elevated, 1, TextBlockCreator.TextBlockViewHolder.class, true),
    IMAGE(Constants.BLOCK_IMAGE, R.layout.block_image, R.layout.block_image_elevated, 2, ImageBlockCreator.ImageBlockViewHolder.class, true),
    /**
     * BANNER_IMAGE shares the slider holder class with SLIDER but uses its own banner layout for
     * both elevation states.
     */
    BANNER_IMAGE(Constants.BLOCK_BANNER, R.layout.block_banner, R.layout.block_banner, 3, SliderBlockCreator.SliderBlockViewHolder.class, false),
    LIST(Constants.BLOCK_LIST, R.layout.block_list, R.layout.block_list_elevated, 4, ListBlockCreator.ListBlockViewHolder.class, true),
    LIST_ROW(Constants.BLOCK_LIST_ROW, R.layout.block_list_row, R.layout.block_list_row_elevated, 5, ListRowBlockCreator.ListRowBlockViewHolder.class, false),
    SLIDER(Constants.BLOCK_SLIDER, R.layout.block_slider, R.layout.block_slider_elevated, 6, SliderBlockCreator.SliderBlockViewHolder.class, true),
    FEED_TOPIC(Constants.BLOCK_FEED_TOPIC, R.layout.block_feed_topic, R.layout.block_feed_topic_elevated, 7, TopicBlockCreator.FeedTopicViewHolder.class, true),
    FEED_COMMENT(Constants.BLOCK_FEED_COMMENT, R.layout.block_feed_comment, R.layout.block_feed_comment_elevated, 8, CommentBlockCreator.FeedCommentViewHolder.class, true),
    EDIT_TEXT(Constants.BLOCK_COMMON_EDIT_TEXT, R.layout.block_hint_edit_text, R.layout.block_hint_edit_text_elevated, 9, HintEditTextBlockCreator.HintEditTextViewHolder.class, false),
    TOGGLE(Constants.BLOCK_TOGGLE, R.layout.block_toggle, R.layout.block_toggle_elevated, 10, ToggleBlockCreator.ToggleViewHolder.class, false),
    ATTACHMENT(Constants.BLOCK_COMMON_ATTACH_IMAGE_PREVIEW, R.layout.block_attachment_content, R.layout.block_attachment_elevated, 11, AttachmentBlockCreator.AttachmentViewHolder.class, true),
    FEED_INLINE(Constants.BLOCK_FEED_INLINE, R.layout.block_feed_inline, R.layout.block_feed_inline, 12, InlineBlockCreator.InlineBlockViewHolder.class, false),
    EMPTY_STATE(Constants.BLOCK_EMPTY_STATE, R.layout.block_empty_state, R.layout.block_empty_state, 13, EmptyStateBlockCreator.EmptyStateBLockViewHolder.class, false),
    LIST_HEADER(Constants.BLOCK_LIST_HEADER, R.layout.block_list_header, R.layout.block_list_header, 14, ListHeaderBlockCreator.ListHeaderBlockViewHolder.class, false),
    SEPARATOR(Constants.BLOCK_SEPARATOR, R.layout.block_separator, R.layout.block_separator, 15, SeparatorBlockCreator.SeparatorBlockViewHolder.class, false),
    CARD(Constants.BLOCK_CARD, R.layout.block_card, R.layout.block_card_elevated, 16, CardBlockCreator.CardBlockViewHolder.class, false),
    MEETING(Constants.BLOCK_MEETING, R.layout.block_meeting, R.layout.block_meeting, 17, MeetingBlockCreator.ViewHolder.class, false),
    SELECT(Constants.BLOCK_COMMON_EDIT_SELECT, R.layout.block_select, R.layout.block_select, 18, SelectBlockCreator.SelectBlockViewHolder.class, false),
    /**
     * UNKNOWN takes view type 0 and the text block layouts and holder, so an unrecognised block is
     * built as a text block, without default elevation.
     */
    UNKNOWN("", R.layout.block_text, R.layout.block_text_elevated, 0, TextBlockCreator.TextBlockViewHolder.class, false);

    public static final int ELEVATION_MAGIC_NUMBER = 1000;
    public static final String ELEVATION_THEME_KEY = "card";

    private final String typeString;
    private final int blockLayout;
    private final int elevatedBlockLayout;
    private final int viewType;
    private final boolean defaultElevation;
    /**
     * Each holder class must expose a public constructor taking a ViewGroup, since
     * createBlockViewHolder looks that constructor up by reflection.
     */
    private final Class<? extends BlockCreator.BlockViewHolder> viewHolderClass;

    BlockType(String typeString, int blockLayout, int elevatedBlockLayout, int viewType,Class<? extends BlockCreator.BlockViewHolder> viewHolderClass, boolean defaultElevation) {
        this.typeString = typeString;
        this.blockLayout = blockLayout;
        this.elevatedBlockLayout = elevatedBlockLayout;
        this.viewType = viewType;
        this.viewHolderClass = viewHolderClass;
        this.defaultElevation = defaultElevation;
    }

    /**
     * Exact, case-sensitive match, unlike AgendaRowType; a null argument matches nothing and
     * yields UNKNOWN, because equals is called on the constant's own string.
     */
    public static BlockType fromTypeString(String typeString) {
        for (BlockType type : BlockType.values()) {
            if (type.typeString.equals(typeString)) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * View types run from 0 to 18 without repeats, so at most one constant matches; for example, 7
     * gives FEED_TOPIC and 42 gives UNKNOWN.
     */
    public static BlockType fromViewType(int viewType) {
        for (BlockType blockType : BlockType.values()) {
            if (blockType.viewType == viewType) return blockType;
        }
        return UNKNOWN;
    }

    public final String getTypeString() {
        return typeString;
    }

    public final int getViewType() {
        return viewType;
    }

    /**
     * Only reports the per-constant flag; the layout actually used depends on the elevated
     * argument passed to createBlockViewHolder.
     */
    public final boolean isDefaultElevation() {
        return defaultElevation;
    }

    public final BlockCreator.BlockViewHolder createBlockViewHolder(ViewGroup parent, boolean elevated) {
        // BANNER_IMAGE, FEED_INLINE, EMPTY_STATE, LIST_HEADER, SEPARATOR, MEETING and SELECT use
        // one resource for both states, so elevated changes nothing for them. The inflated root
        // must be a ViewGroup, or the cast throws ClassCastException.
        ViewGroup v = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(elevated ? elevatedBlockLayout : blockLayout, parent, false);
        try {
            // If the constructor cannot be found or invoked, the error is reported and null is
            // returned, so callers must handle a null holder.
            return viewHolderClass.getConstructor(ViewGroup.class).newInstance(v);
        } catch (final Exception e) {
            ErrorReporter.reportError(e);
        }

        return null;
    }

    /**
     * Type strings that fromTypeString matches against block data; the class is public, but its
     * fields are visible only inside this package.
     */
    public static class Constants {
        static final String BLOCK_TEXT = "block_text";
        static final String BLOCK_IMAGE = "block_image";
        static final String BLOCK_BANNER = "block_banner";
        static final String BLOCK_LIST = "block_list";
        static final String BLOCK_LIST_ROW = "block_list_row";
        static final String BLOCK_SLIDER = "block_slider";
        static final String BLOCK_FEED_TOPIC = "block_feed_topic";
        static final String BLOCK_FEED_COMMENT = "block_feed_comment";
        static final String BLOCK_COMMON_EDIT_TEXT = "block_common_edit_text";
        static final String BLOCK_TOGGLE = "block_toggle";
        static final String BLOCK_COMMON_ATTACH_IMAGE_PREVIEW = "block_common_attach_image_preview";
        /**
         * FEED_INLINE is matched by this string, so data typed "block_feed_reply" becomes
         * FEED_INLINE.
         */
        static final String BLOCK_FEED_INLINE = "block_feed_reply";
        static final String BLOCK_MEETING = "block_meeting";
        static final String BLOCK_EMPTY_STATE = "block_empty_state";
        static final String BLOCK_LIST_HEADER = "block_list_header";
        static final String BLOCK_SEPARATOR = "block_separator";
        static final String BLOCK_CARD = "block_card";
        static final String BLOCK_COMMON_EDIT_SELECT = "block_common_edit_select";
    }
}
