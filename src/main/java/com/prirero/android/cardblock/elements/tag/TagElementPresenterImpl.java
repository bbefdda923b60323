/*
 * Takes a TagElementConfig and turns each setting into view calls in a fixed order: title, tag
 * list, selectability, then margin. Each setup call makes exactly one enable or disable call for
 * each of the first three parts, so every part is set whether or not the config has it.
 */
package com.prirero.android.cardblock.elements.tag;

import com.prirero.android.cardblock.elements.CardElementMargin;

import java.util.List;

import common.Logger;

/** Pushes a tag element's title, tags, selectability and margin from its config to the view. */
public class TagElementPresenterImpl implements TagElementContract.TagElementPresenter {

    /**
     * The margin in dp given to each side that the config leaves null.
     */
    public static final int TAG_CONTAINER_DEFAULT_MARGIN_DP = 8;

    private final TagElementContract.TagElementView tagElementView;

    public TagElementPresenterImpl(TagElementContract.TagElementView tagElementView) {
        this.tagElementView = tagElementView;
    }

    @Override
    public void setup(TagElementConfig config) {
        // A null config fails before any view call.
        if (config == null) {
            throw new RuntimeException("Tag config is NULL!");
        }

        String title = config.getTitle();
        // An empty title counts as missing.
        if (title != null && !title.isEmpty()) {
            tagElementView.enableTitle();
            tagElementView.setTitle(title);
        } else {
            tagElementView.disableTitle();
        }

        List<TagElementImpl> tags = config.getTags();
        if (tags != null && !tags.isEmpty()) {
            tagElementView.enableList();
            tagElementView.setList(tags);
        } else {
            // Null and empty lists both disable the list; only this branch logs a warning.
            tagElementView.disableList();
            Logger.logWarning("Block-Card: Tag list configuration is missing, disable it");
        }

        // A null selectable flag counts as false.
        if (Boolean.TRUE.equals(config.getSelectable())) {
            tagElementView.enableSelectable();
        } else {
            tagElementView.disableSelectable();
        }

        // Only the missing sides take the default.
        CardElementMargin margin = config.getCardElementMargin() != null ? config.getCardElementMargin() : new CardElementMargin();
        // A margin from the config is changed in place, so the config keeps the filled-in values;
        // e.g. left 0 with the other sides null gives 0, 8, 8, 8.
        if (margin.getLeftMargin() == null) {
            margin.setLeftMargin(TAG_CONTAINER_DEFAULT_MARGIN_DP);
        }
        if (margin.getTopMargin() == null) {
            margin.setTopMargin(TAG_CONTAINER_DEFAULT_MARGIN_DP);
        }
        if (margin.getRightMargin() == null) {
            margin.setRightMargin(TAG_CONTAINER_DEFAULT_MARGIN_DP);
        }
        if (margin.getBottomMargin() == null) {
            margin.setBottomMargin(TAG_CONTAINER_DEFAULT_MARGIN_DP);
        }
        tagElementView.setMargin(margin);
    }
}
