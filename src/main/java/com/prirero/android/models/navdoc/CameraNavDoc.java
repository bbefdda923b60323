package com.prirero.android.models.navdoc;

/**
 * The document of a camera_nav. It adds no fields to {@link NavDoc}.
 */
public class CameraNavDoc extends NavDoc
{
  private static final long serialVersionUID = 1L;
}
