/*
 * Holds the data of a "LiveAppExtractContents" push, which NotificationContent routes here: the
 * app script to run and the message shown while the event is not active. Jackson fills both fields
 * from their JSON keys and leaves either null when its key is absent. Unknown keys are skipped.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

/**
 * "LiveAppExtractContents": an app script to run now when the event is active, else later, with
 * the message shown meanwhile.
 */
public class LiveAppScriptContent extends NotificationContent<LiveAppScriptContent.LiveAppScriptsData> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LiveAppScriptsData implements NotificationContent.NotificationData {
        @JsonProperty("nonActiveEventMessage")
        private MessageInfo nonActiveEventMessage;
        @JsonProperty("appScriptInfo")
        private AppScriptInfo appScriptInfo;

        public MessageInfo getNonActiveEventMessage() {
            return nonActiveEventMessage;
        }

        public AppScriptInfo getAppScriptInfo() {
            return appScriptInfo;
        }

        @Override
        public String toString() {
            // Prints both the message and the script.
            return "LiveAppScriptsData{nonActiveEventMessage=" + nonActiveEventMessage + ", appScriptInfo=" + appScriptInfo + "}";
        }
    }
}
