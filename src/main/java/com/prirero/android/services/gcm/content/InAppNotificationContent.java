/*
 * Holds the data of an "InApp" push, as NotificationContent's type mapping reads it: the banner's
 * name and its fields as an untyped map.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;

/** "InApp": an in-app banner, named, with the fields of the banner. */
public class InAppNotificationContent extends NotificationContent<InAppNotificationContent.InAppNotificationData> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class InAppNotificationData implements NotificationContent.NotificationData {
        @JsonProperty("notificationName")
        private String notificationName;
        /**
         * Values keep Jackson's default types for untyped JSON (strings, numbers, booleans, nested
         * maps and lists); the map is null when the key is absent.
         */
        @JsonProperty("notificationData")
        private HashMap<String, Object> notificationData;

        public String getNotificationName() {
            return notificationName;
        }

        public HashMap<String, Object> getNotificationData() {
            return notificationData;
        }

        @Override
        public String toString() {
            // Prints only the name; the field map is left out.
            return "InAppNotificationData{notificationName=" + notificationName + "}";
        }
    }
}
