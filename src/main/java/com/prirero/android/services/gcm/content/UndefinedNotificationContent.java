package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** Push content that could not be read or has a type the app does not know. */
@JsonIgnoreProperties(value = {"notificationType", "data"}, ignoreUnknown = true)
public class UndefinedNotificationContent extends NotificationContent<NotificationContent.NotificationData> {
}
