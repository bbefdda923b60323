package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A server app script to run on the event node: its path and the params posted with it
 * (JSON {"path": ..., "params": {...}}).
 */
public class AppScriptInfo implements Serializable {

  private static final long serialVersionUID = 1L;

  @JsonProperty("path")
  private String path;

  @JsonProperty("params")
  private Map<String, Object> params;

  public AppScriptInfo() {
  }

  public AppScriptInfo(String path, Map<String, ?> params) {
    this.path = path;
    this.params = params == null ? null : new HashMap<>(params);
  }

  public static AppScriptInfo fromPathAndParams(String path, Map<String, ?> params) {
    return new AppScriptInfo(path, params);
  }

  /** A copy whose params can be changed without touching the template's. */
  public static AppScriptInfo clone(AppScriptInfo template) {
    return new AppScriptInfo(template.path, template.params);
  }

  public String getPath() {
    return path;
  }

  /** The live params; an empty map is created when the JSON had none, so callers can add to it. */
  public Map<String, Object> getParams() {
    if (params == null) {
      params = new HashMap<>();
    }
    return params;
  }

  public void setParams(Map<String, ?> params) {
    this.params = params == null ? null : new HashMap<>(params);
  }

  /** A mutable copy of the params, to change and hand back through setParams. */
  public Map<String, Object> cloneParams() {
    return params == null ? new HashMap<>() : new HashMap<>(params);
  }

  @Override
  public String toString() {
    return "AppScriptInfo{path='" + path + "', params=" + params + '}';
  }
}
