/*
 * Wraps the segmentedcontrol_toolbar layout, whose top view is itself a SegmentedControl, so no
 * child lookups run and getRoot and segmentedControl return the same object.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.vibaa17.R;
import o.SegmentedControl;

public final class SegmentedcontrolToolbarBinding {
  private final SegmentedControl rootView;

  public final SegmentedControl segmentedControl;

  private SegmentedcontrolToolbarBinding(SegmentedControl rootView,
      SegmentedControl segmentedControl) {
    this.rootView = rootView;
    this.segmentedControl = segmentedControl;
  }

  public SegmentedControl getRoot() {
    return rootView;
  }

  public static SegmentedcontrolToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SegmentedcontrolToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.segmentedcontrol_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SegmentedcontrolToolbarBinding bind(View rootView) {
    // With no children to resolve, this null check is the only guard; it throws
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here; the second cast below then repeats
    // the same conversion on the same object.
    SegmentedControl segmentedControl = (SegmentedControl) rootView;

    return new SegmentedcontrolToolbarBinding((SegmentedControl) rootView, segmentedControl);
  }
}
