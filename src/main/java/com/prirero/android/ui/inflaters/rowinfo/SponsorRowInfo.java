package com.prirero.android.ui.inflaters.rowinfo;

public class SponsorRowInfo extends BaseRowInfo {

    /**
     * order is an int, so a missing value reads as 0. level is SponsorRowRenderer's upper-cased
     * level text ("" when missing), shown in the level's colours.
     */
    public String level;
    public int levelColor;
    public int textColor;
    public int order;
    public String website;
}
