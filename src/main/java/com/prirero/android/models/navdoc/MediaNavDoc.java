package com.prirero.android.models.navdoc;

/**
 * The document of a media_nav. It adds no fields to {@link NavDoc}.
 */
public class MediaNavDoc extends NavDoc
{
  private static final long serialVersionUID = 1L;
}
