package com.prirero.android.ui.inflaters.rowinfo;

/**
 * This is the common parent of both session row types, so bookmarked and detail can be read
 * without knowing which one.
 */
public class BaseSessionRowInfo extends BaseRowInfo {

    private static final long serialVersionUID = -2293825547664004228L;

    public boolean bookmarked;
    public String detail;
    /** Set by SessionRowFactory: the rendered pagination key, and whether a master row starts expanded. */
    public String paginationKey;
    public boolean expanded;
}
