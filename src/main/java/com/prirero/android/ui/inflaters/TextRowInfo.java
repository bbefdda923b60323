package com.prirero.android.ui.inflaters;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

/** A text row: the base row's title and subtitle with a body text (the row's "body"). */
public class TextRowInfo extends BaseRowInfo {

  public String text;

  public TextRowInfo(String text) {
    this.text = text;
  }
}
