package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.navdoc.RowNavDoc;

/**
 * A row of the profile menu (the spot-man menu), which may also stand in the bottom bar.
 */
public class SpotManRowNavDoc extends RowNavDoc
{
  private static final long serialVersionUID = 1L;

  @JsonProperty("in_nav_bar") private boolean inNavBar;

  // Rows that stand in the bottom bar are left out of the menu list.
  public boolean isInNavBar() { return inNavBar; }
}
