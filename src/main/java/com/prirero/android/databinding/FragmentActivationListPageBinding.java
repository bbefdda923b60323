/*
 * Binds the activation list page layout, exposing its ScrollView root through getRoot and three
 * required children as final public fields. inflate creates the view tree from the layout resource
 * and hands the root to bind. bind can also be called directly on a tree that was inflated
 * elsewhere. bind resolves every child before the constructor runs, so a binding never holds a
 * null field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentActivationListPageBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout activationListButton;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView titleTextView;

  private FragmentActivationListPageBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout activationListButton, @NonNull TextView descriptionTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.activationListButton = activationListButton;
    this.descriptionTextView = descriptionTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationListPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach, so the inflater has no
    // parent to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activation_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationListPageBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.activationListButton;
      // A view that has this id but is not a LinearLayout throws ClassCastException here instead
      // of reaching the missing-view message.
      LinearLayout activationListButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (activationListButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentActivationListPageBinding((ScrollView) rootView, activationListButton,
          descriptionTextView, titleTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view; for example, it ends in id/titleTextView when that view is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
