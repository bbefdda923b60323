/*
 * Inflates or wraps the row_voting_result layout and exposes its ten children (an answerColor
 * view, an image, an inner ConstraintLayout and seven TextViews for title, description, rank and
 * vote figures) as final fields on a LinearLayout-rooted object. The inflate overloads build the
 * view tree and hand it to bind, which checks each child in declaration order and only then calls
 * the private constructor. One missing id aborts the whole bind with its resource name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RowVotingResultBinding {
  private final LinearLayout rootView;

  public final View answerColor;

  public final TextView description;

  public final ImageView image;

  public final TextView rankLabel;

  public final TextView rankValue;

  public final ConstraintLayout rowContent;

  public final TextView title;

  public final TextView votesCount;

  public final TextView votesLabel;

  public final TextView votesPercent;

  private RowVotingResultBinding(LinearLayout rootView, View answerColor,
      TextView description, ImageView image, TextView rankLabel,
      TextView rankValue, ConstraintLayout rowContent, TextView title,
      TextView votesCount, TextView votesLabel, TextView votesPercent) {
    this.rootView = rootView;
    this.answerColor = answerColor;
    this.description = description;
    this.image = image;
    this.rankLabel = rankLabel;
    this.rankValue = rankValue;
    this.rowContent = rowContent;
    this.title = title;
    this.votesCount = votesCount;
    this.votesLabel = votesLabel;
    this.votesPercent = votesPercent;
  }

  /**
   * Gives back the LinearLayout cast in bind, the layout's own top view rather than any parent it
   * was attached to.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RowVotingResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowVotingResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach=false so the returned view is the layout's root and not the
    // parent; attaching is done separately with addView when requested.
    View root = inflater.inflate(R.layout.row_voting_result, parent, false);
    // addView runs on parent without a null check, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowVotingResultBinding bind(View rootView) {
    // The first missing child view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.answerColor;
      // No cast is applied here, so any view type under answerColor passes; every other child must
      // match its declared class or the cast throws ClassCastException.
      View answerColor = ViewBindings.findChildViewById(rootView, id);
      if (answerColor == null) {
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

      id = R.id.rankLabel;
      TextView rankLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rankLabel == null) {
        break missingId;
      }

      id = R.id.rankValue;
      TextView rankValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rankValue == null) {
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

      id = R.id.votesCount;
      TextView votesCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (votesCount == null) {
        break missingId;
      }

      id = R.id.votesLabel;
      TextView votesLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (votesLabel == null) {
        break missingId;
      }

      id = R.id.votesPercent;
      TextView votesPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (votesPercent == null) {
        break missingId;
      }

      // The root cast happens only after all ten lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view message.
      return new RowVotingResultBinding((LinearLayout) rootView, answerColor, description, image,
          rankLabel, rankValue, rowContent, title, votesCount, votesLabel, votesPercent);
    }
    // getResourceName turns the last tried id into its readable resource name; with votesCount and
    // votesPercent both absent, only votesCount appears because the block exits at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
