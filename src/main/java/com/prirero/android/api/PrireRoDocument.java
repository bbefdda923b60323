package com.prirero.android.api;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** A document of the event's store: its id ("_id") and revision ("_rev"). */
public class PrireRoDocument implements Serializable {

  private static final long serialVersionUID = 1L;

  @JsonProperty("_id")
  protected String id;

  @JsonProperty("_rev")
  protected String revision;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getRevision() {
    return revision;
  }
}
