/*
 * Gives typed access to the fragment_virtual_session_portrait layout through two required
 * children: an interactive container and the live player view. Callers either inflate the layout,
 * which then calls bind, or call bind on a tree they already have. bind checks the children in
 * field order. It returns a binding only when both are present and otherwise throws
 * NullPointerException naming the first one absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import ui.LivePlayerView;
import androidx.viewbinding.ViewBindings;

public final class FragmentVirtualSessionPortraitBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout interactiveContainer;

  @NonNull
  public final LivePlayerView livePlayerView;

  /**
   * Private, so every instance has passed both of bind's null checks.
   */
  private FragmentVirtualSessionPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout interactiveContainer, @NonNull LivePlayerView livePlayerView) {
    this.rootView = rootView;
    this.interactiveContainer = interactiveContainer;
    this.livePlayerView = livePlayerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualSessionPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSessionPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the inflated root as the return value. This matters because bind
    // casts it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_virtual_session_portrait, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException, so
    // attaching needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionPortraitBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break skips the return and lands on the throw after the block, which keeps one error path
    // for both lookups.
    missingId: {
      id = R.id.interactive_container;
      ConstraintLayout interactiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (interactiveContainer == null) {
        break missingId;
      }

      id = R.id.live_player_view;
      // The found view is cast to LivePlayerView. A child with this ID but another class throws
      // ClassCastException here instead of breaking out.
      LivePlayerView livePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      // Reached only when interactive_container and live_player_view were both found. The root
      // cast then decides whether the binding is built.
      return new FragmentVirtualSessionPortraitBinding((ConstraintLayout) rootView,
          interactiveContainer, livePlayerView);
    }
    // id still holds the failed lookup. For example, if interactive_container is missing,
    // live_player_view is never searched and only interactive_container is named.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
