/*
 * Binds the row_video_call_pax layout: a ConstraintLayout root with an ImageView and two TextViews
 * under pax_img, pax_name and pax_name_img. Inflation passes the new tree to bind. bind looks up
 * the three ids in that order and builds the binding, or throws an error naming the first absent
 * id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowVideoCallPaxBinding {
  private final ConstraintLayout rootView;

  public final ImageView paxImg;

  public final TextView paxName;

  public final TextView paxNameImg;

  private RowVideoCallPaxBinding(ConstraintLayout rootView, ImageView paxImg, TextView paxName,
      TextView paxNameImg) {
    this.rootView = rootView;
    this.paxImg = paxImg;
    this.paxName = paxName;
    this.paxNameImg = paxNameImg;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RowVideoCallPaxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowVideoCallPaxBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent contributes only layout parameters during inflation. The addView below does the
    // attaching when requested, and a null parent there throws.
    View root = inflater.inflate(R.layout.row_video_call_pax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowVideoCallPaxBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.pax_img;
      ImageView paxImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (paxImg == null) {
        break missingId;
      }

      id = R.id.pax_name;
      TextView paxName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paxName == null) {
        break missingId;
      }

      id = R.id.pax_name_img;
      TextView paxNameImg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paxNameImg == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type shows up as ClassCastException only
      // when all three children exist.
      return new RowVideoCallPaxBinding((ConstraintLayout) rootView, paxImg, paxName, paxNameImg);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
