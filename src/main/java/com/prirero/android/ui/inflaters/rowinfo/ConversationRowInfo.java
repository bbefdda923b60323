package com.prirero.android.ui.inflaters.rowinfo;

/**
 * Extends RowInfo, not BaseRowInfo, so these title, img and badge fields are separate copies.
 */
@SuppressWarnings("unused")
public class ConversationRowInfo extends RowInfo {

    private static final long serialVersionUID = -5615889567293919111L;

    public long timestamp;
    public String img;
    public String placeHolder;
    public String backgroundImage;
    public String title;
    public String subtitle;
    public String badge;
    public String position;

    public boolean unread;
    public String lastMessage;
    public String detail;
    public boolean muted;

    // A message of the conversation screen (ConversationRowInfoCalculator writes them,
    // ConversationAdapter reads them; the screen marks its own outgoing message as sending).
    public String messageId;
    public String conversationId;
    public String status;
    public String text;
    public String senderPid;
    public String dateText;
    public String systemText;
    public String type;
    public String time;
    public boolean last;
    public boolean isSending;
    public boolean hasVideoCall;
}
