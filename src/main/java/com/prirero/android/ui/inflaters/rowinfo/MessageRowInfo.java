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
}
