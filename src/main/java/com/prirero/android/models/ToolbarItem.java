package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One item of a nav doc's "toolbar": a text or image button, a space of a given width, or a
 * segmented control whose elements are items too. Titles and images are templates; taps run
 * the item's "on" events.
 */
public class ToolbarItem implements Serializable {

  private static final long serialVersionUID = 1L;

  public enum ToolbarItemType {
    @JsonProperty("button") Button,
    @JsonProperty("image_button") ImageButton,
    @JsonProperty("space") Space,
    @JsonProperty("segmented_control") SegmentedControl
  }

  @JsonProperty("type")
  private ToolbarItemType itemType;

  @JsonProperty("title")
  private String title;

  @JsonProperty("image")
  private String image;

  @JsonProperty("width")
  private int width;

  @JsonProperty("on")
  private List<NavEvent> events;

  @JsonProperty("elements")
  private List<ToolbarItem> elements;

  public ToolbarItemType getItemType() {
    return itemType;
  }

  public String getTitle() {
    return title;
  }

  public String getImage() {
    return image;
  }

  /** The space's width; 0 or less asks for a flexible space. */
  public int getWidth() {
    return width;
  }

  public List<NavEvent> getEvents() {
    return events == null ? new ArrayList<>() : events;
  }

  public List<ToolbarItem> getElements() {
    return elements == null ? new ArrayList<>() : elements;
  }
}
