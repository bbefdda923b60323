package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.prirero.android.models.AppScriptInfo;

/**
 * "AdhocInt": a message (chat and others) with the script that handles it in the app and the one
 * that builds its notification.
 */
public class DisplayMessageContent extends NotificationContent<DisplayMessageContent.MessageData> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MessageData implements NotificationContent.NotificationData {
        private String notificationId;
        private MessageInfo message;
        private AppScriptInfo notificationJsInfo;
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
            return "MessageData{notificationId=" + notificationId + ", message=" + message + "}";
        }
    }
}
