/*
 * Inflates or wraps the row_voting_question layout and exposes its six child views (two
 * ImageViews, two TextViews, a ProgressBar and an inner ConstraintLayout) as final fields on a
 * LinearLayout-rooted object. Both inflate overloads end in bind, which resolves every child once,
 * in a fixed order, and passes them to the private constructor. After construction nothing is
 * reassigned, so a binding always refers to the views found in that single bind call.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RowVotingQuestionBinding {
  private final LinearLayout rootView;

  public final ImageView check;

  public final TextView description;

  public final ImageView image;

  public final ProgressBar loadingIndicator;

  public final ConstraintLayout rowContent;

  public final TextView title;

  private RowVotingQuestionBinding(LinearLayout rootView, ImageView check,
      TextView description, ImageView image,
      ProgressBar loadingIndicator, ConstraintLayout rowContent,
      TextView title) {
    this.rootView = rootView;
    this.check = check;
    this.description = description;
    this.image = image;
    this.loadingIndicator = loadingIndicator;
    this.rowContent = rowContent;
    this.title = title;
  }

  /**
   * Returns the LinearLayout that bind received, which is the layout's own top view even when
   * inflate also added it to a parent.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RowVotingQuestionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowVotingQuestionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because LayoutInflater.inflate returns the parent
    // instead of the new view when told to attach; inflating detached keeps root on the layout's
    // top view while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.row_voting_question, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowVotingQuestionBinding bind(View rootView) {
    // The first missing child view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.check;
      ImageView check = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.rowContent;
      ConstraintLayout rowContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowVotingQuestionBinding((LinearLayout) rootView, check, description, image,
          loadingIndicator, rowContent, title);
    }
    // id still holds the lookup that failed, so the message names only the first missing view:
    // with both description and title absent, description is reported and title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
