package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Row rooted at a ConstraintLayout with an icon and a text view, both required.
 */
public final class SelectedParticipantRowBinding {
  private final ConstraintLayout rootView;

  public final ImageView icon;

  public final TextView text;

  private SelectedParticipantRowBinding(ConstraintLayout rootView, ImageView icon,
      TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SelectedParticipantRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SelectedParticipantRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the value passed to bind. Passing true would return the
    // parent instead.
    View root = inflater.inflate(R.layout.selected_participant_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The icon is looked up before the text, so when both are missing only the icon's id is named.
   * The root must be a ConstraintLayout or the final cast throws.
   */
  public static SelectedParticipantRowBinding bind(View rootView) {
    // The first missing child view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new SelectedParticipantRowBinding((ConstraintLayout) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
