package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.models.TargetEventInfo;
import com.prirero.android.services.gcm.NotificationType;

import java.io.Serializable;

/**
 * A push's {@code json_content}: the event and person it is for ("eid", "pid"), its
 * {@code notificationType} and its {@code data}. The type picks the subclass; a type that is
 * missing or unknown reads as {@link UndefinedNotificationContent}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "notificationType",
        visible = true, defaultImpl = UndefinedNotificationContent.class)
@JsonSubTypes({
        @JsonSubTypes.Type(value = EventRemovalContent.class, name = "LiveAppInt"),
        @JsonSubTypes.Type(value = LiveAppScriptContent.class, name = "LiveAppExtractContents"),
        @JsonSubTypes.Type(value = DisplayMessageContent.class, name = "AdhocInt"),
        @JsonSubTypes.Type(value = InAppNotificationContent.class, name = "InApp")
})
public abstract class NotificationContent<D extends NotificationContent.NotificationData> extends TargetEventInfo {

    /** The data part of a push, one class for each notification type. */
    public interface NotificationData extends Serializable {}

    private NotificationType notificationType = NotificationType.Undefined;
    private D data;

    public NotificationType getNotificationType() {
        return notificationType;
    }

    @JsonProperty("notificationType")
    void setNotificationType(NotificationType notificationType) {
        this.notificationType = notificationType;
    }

    public D getData() {
        return data;
    }

    @JsonProperty("data")
    void setData(D data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type=" + notificationType + ", eid=" + getEventId() + ", data=" + data + "}";
    }
}
