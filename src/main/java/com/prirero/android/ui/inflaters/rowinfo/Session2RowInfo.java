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
}
