package com.prirero.android.models.navdoc;

/**
 * The document of a scanner_nav: the QR scanner screen. It adds no fields to {@link NavDoc}.
 */
public class ScannerNavDoc extends NavDoc
{
  private static final long serialVersionUID = 1L;
}
