package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.FilterSettings;
import com.prirero.android.models.NoDataPlaceholder;

import java.util.List;

/**
 * A renderable doc whose rows the user can search and filter: the filters it offers, whether it
 * shows a search field, and what it shows when nothing is found or nothing matches.
 */
public class SearchableAndFilterableNavDoc extends RenderableNavDoc
{
  private static final long serialVersionUID = 1L;

  @JsonProperty("filters") private List<FilterSettings> filterSettings;
  @JsonProperty("searchable") private boolean searchable;
  @JsonProperty("nothing_found_placeholder") private NoDataPlaceholder nothingFoundPlaceholder;
  @JsonProperty("nothing_match_placeholder") private NoDataPlaceholder nothingMatchPlaceholder;

  // Null when the doc offers no filters.
  public List<FilterSettings> getFilterSettings() { return filterSettings; }

  public boolean isSearchable() { return searchable; }
  public NoDataPlaceholder getNothingFoundPlaceholder() { return nothingFoundPlaceholder; }
  public NoDataPlaceholder getNothingMatchPlaceholder() { return nothingMatchPlaceholder; }
}
