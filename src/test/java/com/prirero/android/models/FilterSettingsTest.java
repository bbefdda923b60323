/*
 * Checks FilterSettings read by Jackson from JSON: its mode string sets its flags, and
 * getRenderedFilterChoiceValuesForRow renders the key template against a row's values and returns
 * the row's filter values.
 */
package com.prirero.android.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.RenderValues;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** A list filter's settings come from JSON and give each row its filter values from a template. */
public class FilterSettingsTest {

  private static FilterSettings parse(String json) throws Exception {
    return new ObjectMapper().readValue(json, FilterSettings.class);
  }

  private static RenderValues row(Object tags) {
    Map<String, Object> row = new HashMap<>();
    row.put("track", "Main");
    // Leaving tags out when null lets a test try a row with no tags key at all.
    if (tags != null) row.put("tags", tags);
    return new RenderValues(row);
  }

  @Test
  public void rowValuesComeFromTheKeyTemplate() throws Exception {
    FilterSettings filter = parse(
        "{\"title\":\"Tags\",\"key\":\"{{#tags}}{{.}}|{{/tags}}\",\"mode\":\"sublist\"}");

    assertTrue(filter.isCollapsed());
    // The template renders ai|ml| here, and the expected list holds just the two tags, with no
    // empty last entry.
    assertEquals(Arrays.asList("ai", "ml"),
        filter.getRenderedFilterChoiceValuesForRow(row(Arrays.asList("ai", "ml"))));
    // A row without the list, or with an empty one, has no filter value.
    assertEquals(Collections.emptyList(), filter.getRenderedFilterChoiceValuesForRow(row(null)));
    assertEquals(Collections.emptyList(),
        filter.getRenderedFilterChoiceValuesForRow(row(Collections.emptyList())));
  }

  @Test
  public void singleValueAndNestedPath() throws Exception {
    FilterSettings filter = parse("{\"key\":\"{{track}}\",\"mode\":\"reset\"}");
    assertTrue(filter.isReset());
    // A template with no section gives one value.
    assertEquals(Collections.singletonList("Main"), filter.getRenderedFilterChoiceValuesForRow(row(null)));

    Map<String, Object> room = new HashMap<>();
    room.put("name", "Hall A");
    RenderValues values = row(null);
    values.put("room", room);
    // A dotted name reaches into the nested map.
    assertEquals(Collections.singletonList("Hall A"),
        parse("{\"key\":\"{{room.name}}\"}").getRenderedFilterChoiceValuesForRow(values));
  }
}
