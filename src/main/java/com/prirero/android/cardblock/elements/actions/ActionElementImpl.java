package com.prirero.android.cardblock.elements.actions;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

/**
 * Describes one action entry mapped from JSON, which can be an icon, a label or both, with a
 * script path and params. The getters turn the raw fields into a display type, a colour, a font
 * size and a font style, and apply defaults when a value is missing.
 */
public class ActionElementImpl implements ActionsElementContract.ActionElement {

    public static final int ACTION_LABEL_DEFAULT_FONT_SIZE = 14;

    public static final String ACTION_LABEL_DEFAULT_GRAY_COLOR = "#808080";

    public static final TextElementStyleType ACTION_LABEL_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;

    @JsonProperty("icon_url")
    private String actionIconUrl;

    @JsonProperty("label")
    private String actionLabel;

    @JsonProperty("label_color")
    private String actionLabelColor;

    @JsonProperty("label_size")
    private int actionLabelSize;

    @JsonProperty("label_style")
    private String actionLabelStyle;

    @JsonProperty("path")
    private String actionPath;

    /**
     * Kept as a raw JSON tree so params of any shape pass through unchanged.
     */
    @JsonProperty("params")
    private JsonNode actionParam;

    /**
     * Written only by getActionType, which recomputes it on each call.
     */
    private ActionElementType actionElementType;

    /**
     * Replaceable through setThemeHelper, so colour parsing can be swapped out.
     */
    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    /**
     * Null and empty strings count alike. For example icon "i.png" with label "" gives ICON, both
     * set gives ICON_WITH_LABEL, and neither set gives UNKNOWN.
     */
    @Override
    public ActionElementType getActionType() {

        if (actionIconUrl != null && !actionIconUrl.isEmpty() &&
                (actionLabel == null || actionLabel.isEmpty())) {
            this.actionElementType = ActionElementType.ICON;
        } else if (actionLabel != null && !actionLabel.isEmpty() &&
                (actionIconUrl == null || actionIconUrl.isEmpty())) {
            this.actionElementType = ActionElementType.LABEL;
        } else if (actionIconUrl != null && !actionIconUrl.isEmpty() &&
                (actionLabel != null && !actionLabel.isEmpty())) {
            this.actionElementType = ActionElementType.ICON_WITH_LABEL;
        } else {
            this.actionElementType = ActionElementType.UNKNOWN;
        }

        return this.actionElementType;
    }

    @Override
    public String getActionLabelText() {

        return this.actionLabel;
    }

    @Override
    public String getActionIconUrl() {

        return this.actionIconUrl;
    }

    @Override
    public String getActionPath() {

        return this.actionPath;
    }

    @Override
    public JsonNode getActionParams() {

        return this.actionParam;
    }

    @Override
    public int getActionLabelColor() {

        // A null or empty colour goes straight to gray; a non-empty one is parsed by themeHelper,
        // which returns gray if parsing fails.
        if (this.actionLabelColor != null && !this.actionLabelColor.isEmpty()) {
            return themeHelper.parseColor(this.actionLabelColor, Color.parseColor(ACTION_LABEL_DEFAULT_GRAY_COLOR));
        }

        return Color.parseColor(ACTION_LABEL_DEFAULT_GRAY_COLOR);
    }

    @Override
    public int getActionLabelFontSize() {
        // A size missing from the JSON stays 0, so it becomes 14 like any value below 1; 18 stays
        // 18.
        return (this.actionLabelSize < 1) ? ACTION_LABEL_DEFAULT_FONT_SIZE : this.actionLabelSize;
    }

    @Override
    public TextElementStyleType getActionLabelFontStyle() {
        // A non-empty style is converted by TextElementStyleType.fromString; null or empty gives
        // BOLD.
        if (this.actionLabelStyle != null && !this.actionLabelStyle.isEmpty()) {
            return TextElementStyleType.fromString(actionLabelStyle);
        }
        return ACTION_LABEL_DEFAULT_FONT_STYLE;
    }

    public void setActionLabelStyle(String actionLabelStyle) {
        this.actionLabelStyle = actionLabelStyle;
    }

    public void setActionLabelSize(int actionLabelSize) {
        this.actionLabelSize = actionLabelSize;
    }

    public void setActionLabelColor(String actionLabelColor) {
        this.actionLabelColor = actionLabelColor;
    }

    public void setActionIconUrl(String actionIconUrl) {
        this.actionIconUrl = actionIconUrl;
    }

    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }
}
