/*
 * Binds the row_spotman_section_header layout, whose ConstraintLayout root holds a single TextView
 * looked up by id. The inflate overloads create the tree and pass it to bind, which builds the
 * binding or throws an error naming the missing view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowSpotmanSectionHeaderBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout linearLayout2;

  public final TextView title;

  private RowSpotmanSectionHeaderBinding(ConstraintLayout rootView,
      ConstraintLayout linearLayout2, TextView title) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RowSpotmanSectionHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowSpotmanSectionHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only for layout parameters. Attaching, if asked for, happens through
    // addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_spotman_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowSpotmanSectionHeaderBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // linearLayout2 is the root itself, not a child lookup, so this field and getRoot() return
      // the same object. A root of another type fails here with ClassCastException before any id
      // check.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      // title is the only required child, so it is the only id that can be reported as missing.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowSpotmanSectionHeaderBinding((ConstraintLayout) rootView, linearLayout2, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
