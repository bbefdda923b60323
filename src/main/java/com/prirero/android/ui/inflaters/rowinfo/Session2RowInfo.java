package com.prirero.android.ui.inflaters.rowinfo;

public class Session2RowInfo extends BaseSessionRowInfo {

    private static final long serialVersionUID = -1204500760091969706L;

    public String tags;
    public String room;
    public String startTime;
    public String endTime;
    public String speakers;
    public String description;
    public String track;
    /**
     * This is a Boolean object, so it can be null, which is distinct from false.
     */
    public Boolean pinned;
    /** Rendered by Session2RowRenderer, shown by Session2RowViewBinder. */
    public String start;
    public String end;
    public String fullLineTitle;
    public String tag;
    public String registered;
    public String tagColor;
    public String tagFontColor;
    /** Null when the template gives no boolean: the binder then leaves its placeholder. */
    public Boolean endDateHidden;
}
