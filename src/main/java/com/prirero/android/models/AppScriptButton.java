/*
 * Describes a toolbar button bound from JSON (label, icon URL, label position, disabled flag,
 * order and action) and builds its view row. The five-argument addAction inflates the row, adjusts
 * padding, sets the theme's borderless ripple background, styles the label, shows or hides the
 * icon, places label and icon according to labelPosition, tags the row with the action path, and
 * attaches a click listener only when the button is enabled. The four-argument overload supplies a
 * FooterToolbarText created from the container's context. The row is added to the container last.
 */
package com.prirero.android.models;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.modules.feed.toolbar.FooterToolbarText;
import com.prirero.vibaa17.R;

import java.io.Serializable;

import common.ImageLoader;
import androidx.core.widget.TextViewCompat;

public class AppScriptButton implements Serializable {
    /**
     * UID for the serialization only, do not change otherwise a new version should be created
     */
    private static final long serialVersionUID = -1260681823461781157L;

    /**
     * Alpha values for ImageView.setImageAlpha, which takes 0 to 255: enabled icons are fully
     * opaque, disabled ones about half.
     */
    private static final int NO_OPACITY = 255;
    private static final int HALF_OPACITY = 127;

    /**
     * Defaults to RIGHT when the JSON has no label_position, which puts the icon before the label.
     */
    @JsonProperty("label_position")
    private LabelPosition labelPosition = LabelPosition.RIGHT;

    @JsonProperty("selected")
    private boolean selected;

    @JsonProperty("disabled")
    private boolean disabled;

    @JsonProperty("action")
    private AppScriptInfo action;

    private String iconUrl;
    private String label;

    @JsonProperty("order")
    private int order;

    public String getIconUrl() {
        return iconUrl;
    }

    @JsonProperty("icon_url")
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getOrder() {
        return order;
    }

    public String getLabel() {
        return label;
    }

    @JsonProperty("label")
    @JsonDeserialize(as = String.class)
    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public AppScriptInfo getAction() {
        return action;
    }

    public void addAction(ViewGroup container, BlockCreator.BlockViewHolder holder, BlockInfo blockInfo,
                          AppScriptButtonClickListener.OnResult onResult) {
        FooterToolbarText toolbarText = new FooterToolbarText(container.getContext());
        addAction(container, holder, blockInfo, onResult, toolbarText);
    }

    public void addAction(ViewGroup container, BlockCreator.BlockViewHolder holder, BlockInfo blockInfo,
            AppScriptButtonClickListener.OnResult onResult, FooterToolbarText toolbarText) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Inflating with attachToRoot false gives the row layout params from the container without
        // adding it; the explicit addView at the end then adds it once, and a view that already
        // has a parent cannot be added again.
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.layout_block_actions, container, false);


        // The two checks are independent: each zeroes one side and keeps the other three paddings.
        if (toolbarText.getRemoveLeftParentPadding()) {
            layout.setPadding(0, layout.getPaddingTop(), layout.getPaddingRight(), layout.getPaddingBottom());
        }

        if (toolbarText.getRemoveRightParentPadding()) {
            layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop(), 0, layout.getPaddingBottom());
        }
        TypedValue outValue = new TypedValue();
        // Resolves the theme attribute to a resource id so the row gets the theme's borderless
        // ripple.
        container.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        layout.setBackgroundResource(outValue.resourceId);

        TextView label = layout.findViewById(R.id.tvActionLabel);
        // A style of 0 means none is given and the layout's own text appearance stays; size and
        // colour below are set afterwards, so they override any style.
        if (toolbarText.getLabelStyle() != 0) {
            TextViewCompat.setTextAppearance(label, toolbarText.getLabelStyle());
        }

        label.setText(this.label);
        label.setContentDescription(this.label);
        // Sets the size in raw pixels, as the toolbar text supplies it.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, toolbarText.getTextSize());
        label.setTextColor(toolbarText.getTextColor());


        ImageView icon = layout.findViewById(R.id.ivActionIcon);

        // iconLP ends up as the params of the whole row, while iconButtonLP and labelLP are the
        // existing params of the icon and the label.
        RelativeLayout.LayoutParams iconLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams labelLP = (RelativeLayout.LayoutParams) label.getLayoutParams();
        RelativeLayout.LayoutParams iconButtonLP = (RelativeLayout.LayoutParams) icon.getLayoutParams();


        // With an empty or null URL the icon is GONE, so only the label takes space; action must
        // be non-null here and at the tag below, or a NullPointerException follows.
        if (!TextUtils.isEmpty(iconUrl)) {
            icon.setVisibility(View.VISIBLE);
            ImageLoader.load(iconUrl, icon);
            icon.setContentDescription(action.getPath() );
        } else {
            icon.setVisibility(View.GONE);
        }

        // LEFT pins the label to the parent's left with the icon right of it; RIGHT and any other
        // value pin the icon left with the label right of it.
        switch (labelPosition) {
            case LEFT:
                labelLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // The gap after the label comes from a dimension resource converted to whole
                // pixels.
                labelLP.rightMargin = (int)container.getContext().getResources().getDimension(2131165432);
                iconButtonLP.addRule(RelativeLayout.RIGHT_OF, label.getId());

                break;
            case RIGHT:
            default:
                iconButtonLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT );
                iconButtonLP.rightMargin = (int)container.getContext().getResources().getDimension(2131165432);
                labelLP.addRule(RelativeLayout.RIGHT_OF, icon.getId());

                break;
        }
        // Margins from the toolbar text apply to the whole row, not to the icon alone.
        iconLP.leftMargin = toolbarText.getMarginLeft();
        iconLP.rightMargin = toolbarText.getMarginRight();

        icon.setLayoutParams(iconButtonLP);
        label.setLayoutParams(labelLP);
        layout.setLayoutParams(iconLP);
        
        layout.setTag(action.getPath());


        // A disabled button gets no click listener, so the row ignores taps, and its icon is
        // dimmed.
        if (!isDisabled()) {
            icon.setImageAlpha(NO_OPACITY);
            layout.setOnClickListener(new AppScriptButtonClickListener(null, blockInfo, this, holder, onResult));
        } else {
            icon.setImageAlpha(HALF_OPACITY);
        }

        container.addView(layout);
    }

    /**
     * Maps the JSON strings left and right to constants; toString gives back that same lowercase
     * string.
     */
    enum LabelPosition {
        @JsonProperty("left")
        LEFT("left"),
        @JsonProperty("right")
        RIGHT("right");

        private String value;

        LabelPosition(String value) {
            this.value = value;
        }

        @Override
        public final String toString() {
            return this.value;
        }
    }
}
