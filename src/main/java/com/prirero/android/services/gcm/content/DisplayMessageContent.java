/*
 * Holds the data of an "AdhocInt" push, which NotificationContent's type mapping routes here: a
 * notification id, the message's title and body, and two app scripts. Jackson fills the private
 * fields from their JSON keys. Extra keys are ignored, and a missing key leaves its getter
 * returning null.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

/**
 * "AdhocInt": a message (chat and others) with the script that handles it in the app and the one
 * that builds its notification.
 */
public class DisplayMessageContent extends NotificationContent<DisplayMessageContent.MessageData> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MessageData implements NotificationContent.NotificationData {
        @JsonProperty("notificationId")
        private String notificationId;
        @JsonProperty("message")
        private MessageInfo message;
        @JsonProperty("notificationJsInfo")
        private AppScriptInfo notificationJsInfo;
        @JsonProperty("handleMessageJsInfo")
        private AppScriptInfo handleMessageJsInfo;

        public String getNotificationId() {
            return notificationId;
        }

        public MessageInfo getMessage() {
            return message;
        }

        public AppScriptInfo getNotificationJsInfo() {
            return notificationJsInfo;
        }

        public AppScriptInfo getHandleMessageJsInfo() {
            return handleMessageJsInfo;
        }

        @Override
        public String toString() {
            // Prints only the id and the message; both scripts are left out.
            return "MessageData{notificationId=" + notificationId + ", message=" + message + "}";
        }
    }
}
