/*
 * Holds a web view screen's document as Jackson reads it from JSON: each field takes the key in
 * its @JsonProperty, and the getters hand the values back unchanged, except the two maps, which
 * come back empty rather than null. Boolean fields are false and string fields null when their key
 * is absent.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.Map;

/**
 * The document of a web view screen (webview_nav, mail_nav and scan_nav): the page to load, the
 * headers and parameters it is loaded with, and the scripts run on the page's lifecycle.
 */
public class WebViewNavDoc extends NavDoc
{
  private static final long serialVersionUID = 1L;

  @JsonProperty("url") private String url;
  /**
   * Values are typed Object, so each header keeps the JSON type the doc gave it, such as a string,
   * a number or a nested map.
   */
  @JsonProperty("request_headers") private Map<String, Object> requestHeaders;
  @JsonProperty("page_params") private Map<String, Object> pageParams;
  @JsonProperty("no_cache") private boolean noCache;
  @JsonProperty("webview_redirect_allowed") private boolean webviewRedirectAllowed;
  @JsonProperty("video_breakout_id") private String videoBreakoutId;
  @JsonProperty("live_stream_id") private String liveStreamId;
  @JsonProperty("on_notification_js") private String onNotificationJsTemplate;
  @JsonProperty("onload_js") private String onLoadJs;
  @JsonProperty("willappear_js") private String willAppearJs;
  @JsonProperty("didappear_js") private String didAppearJs;
  @JsonProperty("willdisappear_js") private String willDisappearJs;
  @JsonProperty("diddisappear_js") private String didDisappearJs;

  public String getUrl() { return url; }

  // Never null, so callers can iterate the result directly.
  public Map<String, Object> getRequestHeaders() {
    return requestHeaders == null ? Collections.emptyMap() : requestHeaders;
  }

  public Map<String, Object> getPageParams() {
    // The empty map is immutable, so a caller that puts into the result fails when the doc had no
    // page_params; only a map read from the doc accepts writes.
    return pageParams == null ? Collections.emptyMap() : pageParams;
  }

  public boolean isNoCache() { return noCache; }
  /**
   * Named with get rather than is, unlike isNoCache; false when the key is absent.
   */
  public boolean getWebviewRedirectAllowed() { return webviewRedirectAllowed; }
  public String getVideoBreakoutId() { return videoBreakoutId; }
  public String getLiveStreamId() { return liveStreamId; }
  public String getOnNotificationJsTemplate() { return onNotificationJsTemplate; }
  public String getOnLoadJs() { return onLoadJs; }
  public String getWillAppearJs() { return willAppearJs; }
  public String getDidAppearJs() { return didAppearJs; }
  public String getWillDisappearJs() { return willDisappearJs; }
  public String getDidDisappearJs() { return didDisappearJs; }
}
