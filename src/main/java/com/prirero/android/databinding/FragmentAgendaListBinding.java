/*
 * Inflates the agenda list layout and holds typed references to its root and four of its
 * descendants. Both inflate overloads end in bind. bind looks up each required view by id and
 * throws if one is absent, so a binding object only exists once every reference is set. The root
 * is exposed three times as one object: the private rootView, the public containerWithPlaceholder,
 * and the getRootView and getRoot accessors.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentAgendaListBinding {
  /**
   * Same object as containerWithPlaceholder, because bind passes the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerWithPlaceholder;

  @NonNull
  public final TextView noDataDescription;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAgendaListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout containerWithPlaceholder,
      @NonNull final TextView noDataDescription, @NonNull final ImageView noDataImage,
      @NonNull final ProgressBar progressBar, @NonNull final RecyclerView recyclerView) {
    this.rootView = rootView;
    this.containerWithPlaceholder = containerWithPlaceholder;
    this.noDataDescription = noDataDescription;
    this.noDataImage = noDataImage;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaListBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgendaListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build the root's layout params
    // from the parent without adding it. The add is then done only when asked. attachToParent set
    // to true needs a non-null parent, otherwise addView is called on null and throws
    // NullPointerException.
    final View root = inflater.inflate(R.layout.fragment_agenda_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaListBinding bind(@NonNull final View rootView) {
    // The root is cast before any child lookup. A root that is not a ConstraintLayout therefore
    // fails with ClassCastException before any missing id can be reported.
    final ConstraintLayout containerWithPlaceholder = (ConstraintLayout) rootView;

    // findChildViewById searches the root's descendants, which is why the root's own field comes
    // from a cast instead. Lookups stop at the first missing id, so only that one appears in the
    // message. getResourceName supplies the full resource name of that id.
    final TextView noDataDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.noDataDescription);
    if (noDataDescription == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.noDataDescription)));
    }
    final ImageView noDataImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.noDataImage);
    if (noDataImage == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.noDataImage)));
    }
    final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
    if (progressBar == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.progressBar)));
    }
    final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recyclerView)));
    }

    return new FragmentAgendaListBinding((ConstraintLayout) rootView, containerWithPlaceholder,
        noDataDescription, noDataImage, progressBar, recyclerView);
  }
}
