/*
 * Binds the fragment_account_login_activation_landing layout, a LinearLayout root with a button, a
 * title, a description and a loginManually text view. Both inflate overloads end in bind, which
 * looks up those four children by id. It builds the binding only if all are present, otherwise
 * throwing a NullPointerException that names the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAccountLoginActivationLandingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView loginManually;

  @NonNull
  public final TextView title;

  private FragmentAccountLoginActivationLandingBinding(@NonNull LinearLayout rootView,
      @NonNull Button button, @NonNull TextView description, @NonNull TextView loginManually,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.loginManually = loginManually;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and no attaching, so the root gets no
   * layout params from a container.
   */
  @NonNull
  public static FragmentAccountLoginActivationLandingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountLoginActivationLandingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when parent is given; parent only
    // supplies layout params here, and attachment, if requested, is done on the next line.
    View root = inflater.inflate(R.layout.fragment_account_login_activation_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order button, description, loginManually, title; with the first three
   * present and title missing, id is R.id.title at the throw. The cast to LinearLayout runs only
   * after all four are found.
   */
  @NonNull
  public static FragmentAccountLoginActivationLandingBinding bind(@NonNull View rootView) {
    // Remembers the id of each lookup so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.loginManually;
      TextView loginManually = ViewBindings.findChildViewById(rootView, id);
      if (loginManually == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentAccountLoginActivationLandingBinding((LinearLayout) rootView, button,
          description, loginManually, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
