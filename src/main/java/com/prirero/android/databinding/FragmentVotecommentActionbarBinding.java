/*
 * Gives typed access to the fragment_votecomment_actionbar layout: a LinearLayout root and two
 * required buttons, qa and voting. inflate creates the tree and hands it to bind. bind finds the
 * buttons by ID, in that order, and builds the binding only when both exist; otherwise it throws
 * NullPointerException naming the first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentVotecommentActionbarBinding {
  /**
   * Typed LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button qa;

  @NonNull
  public final Button voting;

  private FragmentVotecommentActionbarBinding(@NonNull LinearLayout rootView, @NonNull Button qa,
      @NonNull Button voting) {
    this.rootView = rootView;
    this.qa = qa;
    this.voting = voting;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVotecommentActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVotecommentActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always gets the inflated root. When attaching, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_votecomment_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVotecommentActionbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // qa is looked up before voting. If both are missing, the error names qa.
    missingId: {
      id = R.id.qa;
      Button qa = ViewBindings.findChildViewById(rootView, id);
      if (qa == null) {
        break missingId;
      }

      id = R.id.voting;
      Button voting = ViewBindings.findChildViewById(rootView, id);
      if (voting == null) {
        break missingId;
      }

      // A root of a class other than LinearLayout throws ClassCastException here, after both
      // buttons were found.
      return new FragmentVotecommentActionbarBinding((LinearLayout) rootView, qa, voting);
    }
    // Only a break reaches this line, so id is the ID of the button that was not found.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
