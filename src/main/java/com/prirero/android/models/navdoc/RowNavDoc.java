package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * The document of one row of a menu screen: a renderable doc with the row's height and its own
 * theme override. A row's type is its render's navtype, so rows are read as the class their list
 * declares, not picked by a top-level navtype.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class RowNavDoc extends RenderableNavDoc
{
  private static final long serialVersionUID = 1L;

  @JsonProperty("row_height") private int rowHeight;

  public int getRowHeight() { return rowHeight; }

  public JsonNode getRowThemeOverride() {
    return getRenderInfo().getRowThemeOverride();
  }
}
