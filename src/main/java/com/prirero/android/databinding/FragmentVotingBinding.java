/*
 * Builds a typed binding for the fragment_voting layout, either by inflating it or from a tree the
 * caller already has. Both paths end in bind. bind finds the two children by ID in field order,
 * stops at the first one missing, and calls the private constructor only after both are found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a voting layout with a prompt text and a button container. Both are required, and
 * the root must be a ConstraintLayout.
 */
public final class FragmentVotingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView selectAnswerText;

  /**
   * Typed LinearLayout. The binding has no fields for single buttons, so any views inside are
   * reached through this container.
   */
  @NonNull
  public final LinearLayout voteButtonContainer;

  /**
   * Private, so instances come only from bind with both children non-null.
   */
  private FragmentVotingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView selectAnswerText, @NonNull LinearLayout voteButtonContainer) {
    this.rootView = rootView;
    this.selectAnswerText = selectAnswerText;
    this.voteButtonContainer = voteButtonContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVotingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVotingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the inflated root. Attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_voting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVotingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // One break per lookup sends control past the return to the shared throw.
    missingId: {
      id = R.id.select_answer_text;
      // A view with ID select_answer_text that is not a TextView throws ClassCastException here
      // instead of giving null.
      TextView selectAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (selectAnswerText == null) {
        break missingId;
      }

      id = R.id.vote_button_container;
      LinearLayout voteButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (voteButtonContainer == null) {
        break missingId;
      }

      // Runs only when select_answer_text and vote_button_container were both found.
      return new FragmentVotingBinding((ConstraintLayout) rootView, selectAnswerText,
          voteButtonContainer);
    }
    // If select_answer_text is missing, vote_button_container is never searched, and the message
    // names only select_answer_text.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
