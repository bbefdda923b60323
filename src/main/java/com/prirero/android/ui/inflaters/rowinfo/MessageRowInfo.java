package com.prirero.android.ui.inflaters.rowinfo;

/**
 * With no explicit serialVersionUID, any field change alters the computed one.
 */
public class MessageRowInfo extends BaseRowInfo {

    public int timestamp;
    public String sender;
    public String body;
    public String detail;
    public int priority;
    public String attachment;
    /** Rendered by MessageRowRenderer: time, status, upper-cased level and the level's colours. */
    public String time;
    public String status;
    public String level;
    public int levelColor;
    public int textColor;
}
