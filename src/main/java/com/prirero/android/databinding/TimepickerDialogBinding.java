/*
 * Inflates or wraps the timepicker_dialog layout and exposes its done Button and TimePicker as
 * final fields on a LinearLayout root. The inflate overloads create the tree and delegate to bind,
 * which requires both children before building the object and otherwise throws
 * NullPointerException naming the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;

public final class TimepickerDialogBinding {
  private final LinearLayout rootView;

  public final Button done;

  public final TimePicker timePicker;

  private TimepickerDialogBinding(LinearLayout rootView, Button done,
      TimePicker timePicker) {
    this.rootView = rootView;
    this.done = done;
    this.timePicker = timePicker;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TimepickerDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TimepickerDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root; when attachToParent is true,
    // addView attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.timepicker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TimepickerDialogBinding bind(View rootView) {
    // The first missing child view breaks out of the block with its id.
    int id;
    missingId: {
      // done is checked first, so a layout missing both children reports done and never looks up
      // timePicker.
      id = R.id.done;
      Button done = (Button) ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = (TimePicker) ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // The LinearLayout cast runs last; a root of another type throws ClassCastException only
      // after both children were found.
      return new TimepickerDialogBinding((LinearLayout) rootView, done, timePicker);
    }
    // id holds the id that failed, and getResourceName converts it into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
