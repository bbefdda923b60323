package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.fragments.NavFragment;

/**
 * The document of a list screen (list_nav): a filterable list whose rows are plain, grouped or
 * indexed by section.
 */
public class DecoratedNavDoc extends SearchableAndFilterableNavDoc
{
  private static final long serialVersionUID = 1L;

  @JsonProperty("decoration") private NavFragment.DecorationType decorationType;

  // A doc that names no decoration shows plain rows.
  public NavFragment.DecorationType getDecorationType() {
    return decorationType == null ? NavFragment.DecorationType.PlainDecoration : decorationType;
  }

  // A grid layout has no room for section headers, so the list presenter sets plain rows.
  public void setDecorationType(NavFragment.DecorationType decorationType) {
    this.decorationType = decorationType;
  }
}
