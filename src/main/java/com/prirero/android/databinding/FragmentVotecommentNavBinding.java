/*
 * Gives typed access to the fragment_votecomment_nav layout: a LinearLayout root and two required
 * FrameLayout children, comment and vote. bind also stores the root a second time as
 * fragmentVotecommentNav. inflate builds the tree and passes it to bind. A missing comment or vote
 * stops bind with a NullPointerException naming it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentVotecommentNavBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout comment;

  /**
   * Holds the same object as rootView, not a separate child view; bind assigns the cast root to
   * both fields.
   */
  @NonNull
  public final LinearLayout fragmentVotecommentNav;

  @NonNull
  public final FrameLayout vote;

  private FragmentVotecommentNavBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout comment, @NonNull LinearLayout fragmentVotecommentNav,
      @NonNull FrameLayout vote) {
    this.rootView = rootView;
    this.comment = comment;
    this.fragmentVotecommentNav = fragmentVotecommentNav;
    this.vote = vote;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVotecommentNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVotecommentNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the inflated root for bind. A true attachToParent needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_votecomment_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVotecommentNavBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run comment, then vote, and the first one missing ends the block.
    missingId: {
      id = R.id.comment;
      FrameLayout comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      // The root itself fills this field with no lookup, so it cannot be missing. The cast runs
      // only after comment was found, so a root of another class throws ClassCastException at this
      // point, before vote is searched.
      LinearLayout fragmentVotecommentNav = (LinearLayout) rootView;

      id = R.id.vote;
      // A view with ID vote that is not a FrameLayout throws ClassCastException instead of giving
      // null.
      FrameLayout vote = ViewBindings.findChildViewById(rootView, id);
      if (vote == null) {
        break missingId;
      }

      return new FragmentVotecommentNavBinding((LinearLayout) rootView, comment,
          fragmentVotecommentNav, vote);
    }
    // id still names the missing child. If comment is absent, vote is never checked.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
