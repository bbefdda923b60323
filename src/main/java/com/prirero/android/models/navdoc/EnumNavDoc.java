package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.prirero.android.models.SpotManRowNavDoc;

import java.util.ArrayList;
import java.util.List;

/**
 * The document of a menu screen (enum_nav): its header rows, then its element rows.
 */
public class EnumNavDoc extends NavDoc
{
  private static final long serialVersionUID = 1L;

  @JsonProperty("headers") private List<RowNavDoc> headers;
  // Element rows are read as menu rows, which the menu screens filter by isInNavBar().
  @JsonProperty("elements") @JsonDeserialize(contentAs = SpotManRowNavDoc.class)
  private List<RowNavDoc> elements;
  @JsonProperty("banner_layout_enabled") private boolean bannerLayoutEnabled;

  // Lazily created live lists, so callers always get a list.
  public List<RowNavDoc> getHeaders() {
    if (headers == null) {
      headers = new ArrayList<>();
    }
    return headers;
  }

  public List<RowNavDoc> getElements() {
    if (elements == null) {
      elements = new ArrayList<>();
    }
    return elements;
  }

  public boolean isBannerLayoutEnabled() { return bannerLayoutEnabled; }
}
