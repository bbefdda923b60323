/*
 * Session row model that adds raw session data to the shared session fields: tags, room, times,
 * speakers, description and track. It also adds rendered tag colours, start text and registration
 * text.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class SessionRowInfo extends BaseSessionRowInfo {

    private static final long serialVersionUID = -7715658411919219621L;

    public String tags;
    public String room;
    public String startTime;
    public String endTime;
    public String speakers;
    public String description;
    public String track;
    /** Rendered by the session row factory, shown by SessionRowBinder. */
    public String tag;
    public String tagColor;
    public String tagTitleColor;
    public String tagBorderColor;
    public String trackIndicatorColor;
    public String start;
    public String registered;
}
