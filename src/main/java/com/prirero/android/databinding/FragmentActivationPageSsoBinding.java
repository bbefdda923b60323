/*
 * Binds the fragment_activation_page_sso layout to typed fields: a ConstraintLayout root, a logo
 * ImageView, a Button, a ScrollView and a TextView. Creation goes through inflate, then bind, then
 * the private constructor. bind may also be called on its own with a view tree inflated elsewhere.
 * The fields are final and set once, so a binding reflects the views found at bind time.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * The root is a ConstraintLayout, and scrollview is a separate ScrollView found among its children,
 * not the root.
 */
public final class FragmentActivationPageSsoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * R.id.accountLogo is shared with other activation page bindings, but each lookup searches only
   * this root's children.
   */
  @NonNull
  public final ImageView accountLogo;

  @NonNull
  public final Button button;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView text;

  private FragmentActivationPageSsoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountLogo, @NonNull Button button, @NonNull ScrollView scrollview,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.accountLogo = accountLogo;
    this.button = button;
    this.scrollview = scrollview;
    this.text = text;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationPageSsoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationPageSsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. false stops the inflater from attaching, so the explicit
    // addView below is the single attach point.
    View root = inflater.inflate(R.layout.fragment_activation_page_sso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationPageSsoBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.accountLogo;
      ImageView accountLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountLogo == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.scrollview;
      // The ScrollView is looked up among the root's children like any other view;
      // findChildViewById does not match the root itself.
      ScrollView scrollview = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new FragmentActivationPageSsoBinding((ConstraintLayout) rootView, accountLogo, button,
          scrollview, text);
    }
    // Example: with accountLogo and button present but scrollview absent, id was last set to
    // R.id.scrollview, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
