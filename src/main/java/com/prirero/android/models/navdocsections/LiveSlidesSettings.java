/*
 * Holds the live-slide settings for a session as read from JSON and supplies defaults where values
 * are missing. isValid checks for a session id, and getLiveSlidesUrl renders either the configured
 * URL template or a default one with that id.
 */
package com.prirero.android.models.navdocsections;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;

import common.TemplateRenderer;

/**
 * Jackson binds the annotated fields directly, since getter and setter detection is off.
 */
@JsonAutoDetect(
    isGetterVisibility = JsonAutoDetect.Visibility.NONE,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)

/**
 * Settings for pulling live slides for a session.
 */
public class LiveSlidesSettings implements Serializable {
    private static final long serialVersionUID = -8266353928211793177L;

    /**
     * Used whenever no session_url is given or it is empty.
     */
    private static final String defaultLiveSlidesUrlTemplate = "{{cloudinstanceurl}}/_fphandler/api/v1/eid/{{{eid}}}/slidesession/{{{session_id}}}/slide";
    // Default refresh interval
    private static final int defaultRefreshInterval = 2;
    // Default request timeout
    private static final int defaultTimeOutInterval = 30;

    /**
     * Session id for Live slide content.
     */
    @JsonProperty("session_id")
    String mSessionId;

    /**
     * Refresh interval for Live slide content.
     */
    @JsonProperty("refresh_interval")
    Integer mRefreshInterval;

    /**
     * Interval to cancel request.
     */
    @JsonProperty("request_timeout")
    Integer mTimeOutToCancelRequest;

    /**
     * URL template for live slides.
     */
    @JsonProperty("session_url")
    String mLiveSlidesUrlTemplate;

    public boolean isValid()
    {
        // Valid only when the session id is neither null nor empty.
        return !TextUtils.isEmpty(mSessionId);
    }

    public int getRefreshInterval()
    {
        // A missing refresh_interval gives 2.
        return null != mRefreshInterval ? mRefreshInterval : defaultRefreshInterval;
    }

    public Integer getTimeOutToCancelRequest() {
        // Returns an Integer, but the default of 30 means it never returns null.
        return null != mTimeOutToCancelRequest ? mTimeOutToCancelRequest : defaultTimeOutInterval;
    }

    public String getLiveSlidesUrl()
    {
        // Both a null and an empty template fall back to the default.
        String urlToUse = !TextUtils.isEmpty(mLiveSlidesUrlTemplate) ? mLiveSlidesUrlTemplate : defaultLiveSlidesUrlTemplate;

        RenderValues vals = new RenderValues();
        // The id goes under "session_id", the same name as the placeholder in the default
        // template.
        vals.put("session_id", mSessionId);

        return TemplateRenderer.render(urlToUse, vals);
    }
}
