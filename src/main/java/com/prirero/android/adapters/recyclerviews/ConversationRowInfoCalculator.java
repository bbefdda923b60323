/*
 * Builds a ConversationRowInfo from one row's RenderValues on top of the base class's
 * precalculation. Text fields become strings, with "" when a value is missing. The unread and last
 * flags default to false. The timestamp is converted to a Number and written back into the render
 * values. The formatted time falls back to the rendered time value.
 */
package com.prirero.android.adapters.recyclerviews;

import android.text.TextUtils;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo;
import com.prirero.android.utils.RenderValues;

import internal.AbstractRowFactory;

public class ConversationRowInfoCalculator extends AbstractRowFactory<ConversationRowInfo> {

    private static final String TIMESTAMP_KEY = "timestamp";

    public static final String READ_STATUS = "status";

    public static final String FORMATTED_TIME = "creation_formatted_time";

    @Override
    public ConversationRowInfo preCalculateRow(RenderValues renderValues) {
        ConversationRowInfo info = super.preCalculateRow(renderValues);

        Object unreadConversation = renderValues.get("");
        // CouchTyper.toBoolean is given false as its default for this value.
        info.unread = CouchTyper.toBoolean(unreadConversation, false);

        Object conversationId =  renderValues.get("conversation_id");
        info.conversationId = (conversationId == null) ? "" : conversationId.toString();

        // The message's own id, as ConversationViewModel.createMessage sets it.
        Object messageId = renderValues.get("_id");
        info.messageId = (messageId == null) ? "" : messageId.toString();

        renderString(renderValues, RecyclerModelAdapter.IMG);

        Object status = renderValues.get(READ_STATUS);

        info.status = (status == null) ? "" : status.toString();

        Object body = renderValues.get("body");
        info.text = (body == null) ? "" : body.toString();

        Object ownerValue = renderValues.get("fp_owner");
        info.senderPid = (ownerValue == null) ? "" : ownerValue.toString();

        Object dateValue = renderValues.get("date_notification");
        info.dateText = (dateValue == null) ? "" : dateValue.toString();

        Object systemNotificationValue = renderValues.get("system_notification");
        info.systemText = (systemNotificationValue == null) ? "" : systemNotificationValue.toString();

        Object typeValue = renderValues.get("type");
        info.type = (typeValue == null) ? "" : typeValue.toString();

        Boolean last = CouchTyper.toBooleanOrNull(renderValues.get("last"));

        // A missing or unconvertible last value leaves the row marked as not last.
        info.last = (last != null) ? last : false;

        // Store the timestamp as a number
        Number agoTime = CouchTyper.toNumber(renderValues.get(TIMESTAMP_KEY));
        // When conversion fails the original value stays in renderValues and info.timestamp
        // becomes 0.
        if (agoTime != null){
            renderValues.put(TIMESTAMP_KEY, agoTime);
        }
        info.timestamp = (agoTime == null) ? 0L : agoTime.longValue();

        Object timeFormatted = renderValues.get(FORMATTED_TIME);
        String time = (timeFormatted == null) ? "" : timeFormatted.toString();
        // A missing and an empty formatted time both lead to the fallback; a null result from it
        // ends up as "".
        if (TextUtils.isEmpty(time)) {
            // fall back to the rendered time value
            time = renderString(renderValues, "time");
        }
        info.time = (time == null) ? "" : time.toString();

        return info;
    }

    @Override
    protected ConversationRowInfo createInfoObject() {
        return new ConversationRowInfo();
    }

}
