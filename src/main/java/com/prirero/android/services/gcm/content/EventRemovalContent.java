/*
 * Holds the data of a "LiveAppInt" push, which NotificationContent's type mapping routes here:
 * only the message shown once the event is removed.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** "LiveAppInt": the event was removed for this person; the message tells the user. */
public class EventRemovalContent extends NotificationContent<EventRemovalContent.EventRemovalData> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class EventRemovalData implements NotificationContent.NotificationData {
        /**
         * Null when the push's data has no "postRemovalMessage"; other keys are ignored.
         */
        @JsonProperty("postRemovalMessage")
        private MessageInfo postRemovalMessage;

        public MessageInfo getPostRemovalMessage() {
            return postRemovalMessage;
        }

        @Override
        public String toString() {
            return "EventRemovalData{postRemovalMessage=" + postRemovalMessage + "}";
        }
    }
}
