/*
 * Binds the fragment_list_nav layout: a SwipeRefreshLayout root around a RecyclerView list with a
 * FastScroller, a button container, a toolbar frame, a loading progress bar and a header filter
 * section. inflate loads the layout and delegates to bind, which checks six child ids in order and
 * throws on the first one missing. The returned object holds only final references, so it stays
 * tied to the tree it was bound to.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prirero.vibaa17.R;

import o.ButtonContainerLayout;
import com.futuremind.recyclerviewfastscroll.FastScroller;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the list layout. The root SwipeRefreshLayout is also exposed as swipeRefreshLayout,
 * and the header filters are wrapped in their own binding.
 */
public final class FragmentListNavBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ButtonContainerLayout buttonContainer;

  @NonNull
  public final FastScroller fastScroller;

  @NonNull
  public final HeaderFiltersBinding headerFiltersContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Typed as FrameLayout; the lookup result in bind is cast to this type, so a view of another
   * class under that id throws ClassCastException.
   */
  @NonNull
  public final FrameLayout toolbar;

  private FragmentListNavBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ButtonContainerLayout buttonContainer, @NonNull FastScroller fastScroller,
      @NonNull HeaderFiltersBinding headerFiltersContainer, @NonNull RecyclerView list,
      @NonNull ProgressBar loadingProgressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull FrameLayout toolbar) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.fastScroller = fastScroller;
    this.headerFiltersContainer = headerFiltersContainer;
    this.list = list;
    this.loadingProgressBar = loadingProgressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false lets the parent supply layout params without attaching; addView attaches
   * only when asked and needs a non-null parent.
   */
  @NonNull
  public static FragmentListNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_list_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListNavBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks with id at the view being searched; if list is missing,
    // button_container, fast_scroller and the header are already found and the message names list.
    missingId: {
      id = R.id.button_container;
      ButtonContainerLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.fast_scroller;
      FastScroller fastScroller = ViewBindings.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      id = R.id.header_filters_container;
      View headerFiltersContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerFiltersContainer == null) {
        break missingId;
      }
      // Created as soon as the header view is found, so it exists even if a later lookup breaks;
      // it is then dropped with the rest.
      HeaderFiltersBinding bindingHeaderFiltersContainer = HeaderFiltersBinding.bind(headerFiltersContainer);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // Cast before the toolbar lookup, so a root of another type throws ClassCastException even
      // when toolbar is also missing.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and swipeRefreshLayout receive the same object.
      return new FragmentListNavBinding((SwipeRefreshLayout) rootView, buttonContainer, fastScroller,
          bindingHeaderFiltersContainer, list, loadingProgressBar, swipeRefreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
