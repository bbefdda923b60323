package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.DataSource;

/**
 * The document of an agenda screen (agenda_nav). Beside the sessions of its own data source, it
 * names the data source of the calendar the agenda shows.
 */
public class AgendaNavDoc extends NavDoc
{
  private static final long serialVersionUID = 1L;

  @JsonProperty("calendar_ds") private DataSource calendarDs;

  public DataSource getCalendarDs() { return calendarDs; }
}
