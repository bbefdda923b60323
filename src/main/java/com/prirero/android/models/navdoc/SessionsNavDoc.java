package com.prirero.android.models.navdoc;

/**
 * The document of a sessions list (sessionslist_nav), paged by day through its render's
 * pagination templates.
 */
public class SessionsNavDoc extends SearchableAndFilterableNavDoc
{
  private static final long serialVersionUID = 1L;
}
