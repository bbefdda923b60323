package com.prirero.android.ui.inflaters.rowinfo;

public class SponsorRowInfo extends BaseRowInfo {

    /**
     * level and order are ints, so a missing value reads as 0.
     */
    public int level;
    public int order;
    public String website;
}
