package com.prirero.android.models.navdoc;

/**
 * The document of a navigation_bar_nav (the bottom bar). It adds no fields to {@link NavDoc}.
 */
public class BottomNavDoc extends NavDoc
{
  private static final long serialVersionUID = 1L;
}
