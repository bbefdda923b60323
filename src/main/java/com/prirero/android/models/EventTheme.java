/*
 * Builds merged theme JSON for navigation screens, list rows and blocks from one theme document.
 * The constructor keeps the theme's "layouts", "navs" and "activation_screens" subtrees. Each
 * getter then gathers an ordered list of candidate nodes and hands it to Themer to combine. For a
 * NavDoc the list runs from the general layouts, through the per-type and per-id nav sections, to
 * the doc's own override.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.prirero.android.NavDirectionsType;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.block.BlockType;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.models.navdoc.RowRenderType;

import java.util.ArrayList;
import java.util.List;

public class EventTheme {

    protected JsonNode mLayouts;
    protected JsonNode mNavs;
    protected JsonNode activationScreens;
    protected boolean mBundledTheme = false;

    public EventTheme(JsonNode theme, boolean isBundled){
        mBundledTheme = isBundled;
        // path() returns a MissingNode rather than null for an absent key, so all three fields are
        // non-null even for a theme without those sections.
        mLayouts = theme.path("layouts");
        mNavs = theme.path("navs");
        activationScreens = theme.path("activation_screens");
    }

    public JsonNode getDefault(){
        return mLayouts;
    }

    public JsonNode getNav(NavDoc nav){
        if (nav==null)
            return MissingNode.getInstance();

        NavDirectionsType type = nav.getNavDirectionsType();

        // Themer.merge receives the nodes in this order: layouts, then the nav-type section, then
        // the section keyed by this nav's id, then any override.
        List<JsonNode> toMerge = new ArrayList<>();

        toMerge.add(mLayouts);

        if (mNavs != null) {
            toMerge.add(mNavs.path(type.navigationName()));
            toMerge.add(mNavs.path(nav.getId()));
        }

        if (nav.getNavThemeOverride() != null) {
            toMerge.add(nav.getNavThemeOverride());
        }

        return Themer.merge(toMerge);
    }

    /**
     * Takes only the layouts and the section named by the given type; no id section or override is
     * involved.
     */
    public JsonNode getNav(String type){
        return Themer.mergeNodes( mLayouts , mNavs.path(type));
    }

    public JsonNode getRow(RowRenderType type, JsonNode row, JsonNode fallbackTheme){

        List<JsonNode> styles = new ArrayList<>();
        styles.add(row.path("list_row"));
        // A null type leaves only the generic list_row style and the fallback.
        if (type != null)
            styles.add( row.path(type.getRowType()) );
        styles.add(fallbackTheme);

        return Themer.merge(styles);
    }


    public JsonNode getBlock(BlockType type, JsonNode row, JsonNode fallbackTheme){

        List<JsonNode> styles = new ArrayList<>();
        styles.add(row.path("list_row"));
        if (type != null)
            styles.add( row.path(type.getTypeString()) );
        styles.add(fallbackTheme);

        return Themer.merge(styles);
    }

    public boolean isBundled(){
        return mBundledTheme;
    }

    public JsonNode getActivationScreens() {
        return activationScreens;
    }

}
