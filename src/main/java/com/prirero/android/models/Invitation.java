package com.prirero.android.models;

import java.io.Serializable;
import java.util.List;

/**
 * An event a participant is invited to, as the account's invitation list gives it: the event and
 * participant ids, its activation code and node, its texts (plain or translated), dates in epoch
 * seconds, and the invitations it holds for sub-events.
 */
public class Invitation implements Serializable {

  private static final long serialVersionUID = 1L;

  public String eid;
  public String pid;
  public String actcode;
  public String nodeUrl;
  public Object title;
  public Object subtitle;
  public Object venue;
  public long startDate;
  public long endDate;
  public String timezone;
  public String categoryId;
  public String stage;
  public List<Invitation> invitations;
}
