package com.prirero.android.modules.meeting.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.navdoc.NavDoc;

import java.io.Serializable;

/**
 * The document of the new-meeting screen (newmeeting_nav): the meeting being edited, if any, the
 * docs whose data sources give the selectable participants and durations, and the script that
 * creates the meeting.
 */
public class MeetingNavDoc extends NavDoc
{
  private static final long serialVersionUID = 1L;

  public static class Actions implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("action_button") private AppScriptInfo actionButton;

    public AppScriptInfo getActionButton() { return actionButton; }
  }

  @JsonProperty("meeting") private MeetingData meetingData;
  @JsonProperty("search_on_demand") private boolean searchOnDemand;
  @JsonProperty("participants") private NavDoc participants;
  @JsonProperty("durations") private NavDoc durationsList;
  @JsonProperty("actions") private Actions actions;

  // Null for a new meeting.
  public MeetingData getMeetingData() { return meetingData; }

  public boolean isSearchOnDemand() { return searchOnDemand; }
  public NavDoc getParticipants() { return participants; }
  public NavDoc getDurationsList() { return durationsList; }

  // Never null; a doc without "actions" has no script set.
  public Actions getActions() {
    if (actions == null) {
      actions = new Actions();
    }
    return actions;
  }
}
