/*
 * Inflates the agenda navigation layout and binds its SwipeRefreshLayout root plus seven
 * descendants, among them a chip, a fragment container, a ViewPager and the no-data image and
 * text. The no-argument inflate delegates to the three-argument one, which inflates and then hands
 * the root to bind. bind resolves each descendant by id in a fixed order and stops at the first
 * one missing with a NullPointerException naming that id. A view found under an expected id but of
 * another class fails instead with ClassCastException at its cast. Only after every lookup
 * succeeds is the root cast and the immutable binding built.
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
import androidx.viewpager.widget.ViewPager;

import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import com.google.android.material.chip.Chip;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Root is a SwipeRefreshLayout exposed twice: the private rootView and the public swipeRefreshLayout
 * are the same object.
 */
public final class FragmentAgendaNavBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Typed as ConstraintLayout; the cast in bind throws if the view under agendaCL is of another
   * class.
   */
  @NonNull
  public final ConstraintLayout agendaCL;

  @NonNull
  public final Chip appliedFiltersChip;

  @NonNull
  public final FragmentContainerView flCalendar;

  /**
   * Bound from the id loading_progressBar, whose spelling differs from the field name. Renaming
   * that id in the layout means changing the R.id reference in bind, not this field.
   */
  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView noDataDescription;

  @NonNull
  public final ImageView noDataImage;

  /**
   * Bound from the id sessions_pager.
   */
  @NonNull
  public final ViewPager sessionsPager;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentAgendaNavBinding(@NonNull final SwipeRefreshLayout rootView,
      @NonNull final ConstraintLayout agendaCL, @NonNull final Chip appliedFiltersChip,
      @NonNull final FragmentContainerView flCalendar, @NonNull final ProgressBar loadingProgressBar,
      @NonNull final TextView noDataDescription, @NonNull final ImageView noDataImage,
      @NonNull final ViewPager sessionsPager, @NonNull final SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.agendaCL = agendaCL;
    this.appliedFiltersChip = appliedFiltersChip;
    this.flCalendar = flCalendar;
    this.loadingProgressBar = loadingProgressBar;
    this.noDataDescription = noDataDescription;
    this.noDataImage = noDataImage;
    this.sessionsPager = sessionsPager;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public SwipeRefreshLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaNavBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgendaNavBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed only so layout params can be derived from it. Adding happens below, and
    // only when attachToParent is true, which needs a non-null parent.
    final View root = inflater.inflate(R.layout.fragment_agenda_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaNavBinding bind(@NonNull final View rootView) {
    // Lookups run from agendaCL through sessions_pager. If both agendaCL and sessions_pager are
    // absent, only agendaCL is reported.
    final ConstraintLayout agendaCL = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.agendaCL);
    if (agendaCL == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.agendaCL)));
    }
    // A view under appliedFiltersChip that is not a Chip passes no null check. It throws
    // ClassCastException at this cast instead.
    final Chip appliedFiltersChip = (Chip) ViewBindings.findChildViewById(rootView, R.id.appliedFiltersChip);
    if (appliedFiltersChip == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.appliedFiltersChip)));
    }
    final FragmentContainerView flCalendar = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.flCalendar);
    if (flCalendar == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.flCalendar)));
    }
    // The id spelling here, loading_progressBar, is what must match the layout, not the field
    // name.
    final ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loading_progressBar);
    if (loadingProgressBar == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.loading_progressBar)));
    }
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
    final ViewPager sessionsPager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.sessions_pager);
    if (sessionsPager == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sessions_pager)));
    }
    // A root that is not a SwipeRefreshLayout throws ClassCastException only after all seven children
    // have been found.
    final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

    // The same root reference fills both the first and the last argument.
    return new FragmentAgendaNavBinding((SwipeRefreshLayout) rootView, agendaCL, appliedFiltersChip,
        flCalendar, loadingProgressBar, noDataDescription, noDataImage, sessionsPager, swipeRefreshLayout);
  }
}
