/*
 * Extends the component document for row-based lists: its "render" section is bound into
 * RowRenderInfo, which adds a row type and a row theme. The row type string is resolved to a
 * RowRenderType, and that type supplies both the row inflater and the row info calculator. The row
 * type can come from "navtype" or "row_type" inside "render". Its "params" object can set the
 * templates and the theme together.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.ObjectMapperFactory;

import java.util.HashMap;
import java.util.Map;

import app.BaseRowInflater;
import internal.RowFactory;

public class RenderableNavDoc extends NavDoc
{
  private static final long serialVersionUID = -7129980483868348038L;

  /**
   * Bound from the same "render" key as NavDoc's base render info. Overriding getRenderInfo makes
   * NavDoc's template lookups use this object.
   */
  @JsonProperty("render") private RowRenderInfo rowRender;

  @Override
  public RowRenderInfo getRenderInfo()
  {

    // When "render" is absent, each call returns a new empty instance.
    return this.rowRender == null ? new RowRenderInfo() : rowRender;
  }

  private String getRowRenderTypeString()
  {
    return getRenderInfo().getRowNavRenderType();
  }

  public RowRenderType getRowRenderType()
  {
    String rowRenderTypeString = getRowRenderTypeString();
    // The pair "person_row" plus id "nav_sponsorlist" gives SponsorRow. Any other pair, such as
    // "person_row" on "nav_attendeeslist", goes through fromString.
    if (("person_row".equals(rowRenderTypeString)) &&
        ("nav_sponsorlist".equals(this.id)))
    {
      return RowRenderType.SponsorRow;
    }
    else
    {
      return RowRenderType.fromString(rowRenderTypeString);
    }
  }

  public BaseRowInflater getInflater()
  {
    // The inflater and the calculator come from the same resolved type, so the two stay consistent
    // for a given document.
    RowRenderType navType = getRowRenderType();
    BaseRowInflater inflater = navType.getInflater(this);
    return inflater;
  }

  public <I extends RowInfo> RowFactory<I> getRowInfoCalculator()
  {
    RowRenderType navType = getRowRenderType();
    RowFactory<I> calculator = (RowFactory<I>)navType.getRowInfoCalculator(this);
    return calculator;
  }

  public RowRenderType getRowRenderType(String id)
  {
    // The id argument is ignored; the result equals getRowRenderType().
    return getRowRenderType();
  }

  public static class RowRenderInfo extends RenderInfo {
    private static final long serialVersionUID = -3362539197741511351L;

    /** Row styling, i.e.:
     * "nav_attendeeslist": {
         "is_navdoc": false,
         "title": "{{__attendeefullname}}",

         "reaction_filters": [
              {"filters": {"fieldname:__attendeeTypename:joined"}, "classes": ["user-highlighted"]}
         ],
         "render": {

         "navtype": "person_row",

         "list_key": "{{__attendeeTypeTitle}}",
         "list_image": "{{__AttendeeMugImageUrl}}",

         "row_badge": "{{__attendeeTypename}}",
         "row_badge_sub": "{{__attendeeStatusname}}",

         "row_icon": "",

         "row_text": "{{__attendeefullname}}",
         "row_text_sub": "{{__attendeeTypename}}  /  {{__attendeeStatusname}}  /  {{__attendeeStatusDate#timestampToNiceTime}}",
         "row_html": "mustache_template",

         "params": {
           "icon_badge_off": "user-highlighted_off",
           "icon_badge_on": "user-highlighted_on",
           "icon_badge_off_color": "#606060",
           "icon_badge_on_color": "#E9302E"
         }
       }
       },
     */
    private String rowNavRenderType;

    public String getRowNavRenderType()
    {
      return rowNavRenderType;
    }

    @JsonProperty("navtype")
    public void setRowNavRenderType(String type) {
      rowNavRenderType = type;
    }

    /**
     * Transient cache of rowThemeOverrideMap as a JsonNode. It is built on first use and not
     * cleared when the map changes afterwards.
     */
    transient private JsonNode rowThemeOverride;

    @SuppressWarnings("rawtypes")
    private Map rowThemeOverrideMap;

    @JsonIgnore
    public JsonNode getRowThemeOverride() {
      if (rowThemeOverrideMap == null)
      {
        return MissingNode.getInstance();
      }
      if (rowThemeOverride == null)
      {
        rowThemeOverride = ObjectMapperFactory.getObjectMapper().convertValue(rowThemeOverrideMap, JsonNode.class);
      }

      return rowThemeOverride;
    }
    @SuppressWarnings("rawtypes")
    @JsonProperty("theme")
    void setRowThemeOverride(Map rowThemeOverrideMap)
    {
      this.rowThemeOverrideMap = rowThemeOverrideMap;
    }

    @JsonProperty("row_type")
    public void setRowNavRenderTypeApi(String navtype) {
      rowNavRenderType = navtype;
    }

    @JsonProperty("params")
    public void setRowNavRenderTypeParams(RowRenderInfoParams params) {
      // Replaces both the theme and the mapping. When "params" has no theme, its empty default map
      // gives an empty object node from getRowThemeOverride rather than MissingNode.
      rowThemeOverrideMap = params.theme;
      mustacheTemplates = params.mapping;
    }

    @JsonProperty("theme")
    Map getRowThemeOverridePersistent()
    {
      return rowThemeOverrideMap;
    }
  } // RowRenderInfo

  /**
   * Both fields start as empty maps, so a "params" object that lacks either key leaves an empty
   * map rather than null.
   */
  static class RowRenderInfoParams {
    @JsonProperty("mapping")
    public Map<String, Object> mapping = new HashMap<>();
    @JsonProperty("theme")
    public Map<String, Object> theme = new HashMap<>();

    private RowRenderInfoParams() {}
  }

  public JsonNode getRowThemeOverride()
  {
    return getRenderInfo().getRowThemeOverride();
  }

  public RenderInfo getRenderInfo(String rowId)
  {
    // The rowId argument is ignored; every row shares the document's render info.
    return getRenderInfo();
  }

  public JsonNode getSessionRowThemeOverride(SessionsNavFragment.SessionType sessionType)
  {
    // The session type is ignored; every session gets the document's single row theme.
    return getRowThemeOverride();
  }
}
