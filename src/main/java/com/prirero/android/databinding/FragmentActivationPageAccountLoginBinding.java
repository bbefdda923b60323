/*
 * Gives typed access to the account login activation page: a ConstraintLayout root with a logo,
 * five TextViews, three Material TextInputLayout fields, a Button and a RelativeLayout. The
 * inflate overloads create the tree from the layout resource and pass it to bind, and bind can
 * also take a tree built elsewhere. bind checks the children one at a time in field order. Only
 * when all are found does it call the private constructor, which stores the views without further
 * checks.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Holds eleven required child views, each found once in bind; the root is kept as a
 * ConstraintLayout.
 */
public final class FragmentActivationPageAccountLoginBinding {
  /**
   * Reached through getRoot; unlike the child fields, it is not public.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountLogo;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView forgotPassword;

  /**
   * login, password and passwordConfirm hold TextInputLayout containers. Reading their text goes
   * through TextInputLayout.getEditText, which returns null when a container has no edit child.
   */
  @NonNull
  public final TextInputLayout login;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final TextInputLayout passwordConfirm;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final TextView resend;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * Stores the views as given with no null checks of its own. It relies on bind, its only caller
   * in this class, to pass views that were found.
   */
  private FragmentActivationPageAccountLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountLogo, @NonNull TextView description,
      @NonNull TextView forgotPassword, @NonNull TextInputLayout login, @NonNull Button nextButton,
      @NonNull TextInputLayout password, @NonNull TextInputLayout passwordConfirm,
      @NonNull RelativeLayout relativeContainer, @NonNull TextView resend, @NonNull TextView text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.accountLogo = accountLogo;
    this.description = description;
    this.forgotPassword = forgotPassword;
    this.login = login;
    this.nextButton = nextButton;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.relativeContainer = relativeContainer;
    this.resend = resend;
    this.text = text;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationPageAccountLoginBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationPageAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so the root is added at most once, by
    // the branch below.
    View root = inflater.inflate(R.layout.fragment_activation_page_account_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationPageAccountLoginBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Trace: if login is absent but the three views before it exist, id holds R.id.login when the
    // break runs, and the exception message ends with id/login.
    missingId: {
      // When several views are missing, only the earliest in this sequence is reported, and later
      // ones are never looked up.
      id = R.id.accountLogo;
      ImageView accountLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountLogo == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.login;
      TextInputLayout login = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.nextButton;
      // A view with the nextButton id that is not a Button throws ClassCastException at this cast,
      // before any later lookup.
      Button nextButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputLayout password = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordConfirm;
      TextInputLayout passwordConfirm = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.relativeContainer;
      RelativeLayout relativeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.resend;
      TextView resend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only when all children exist.
      return new FragmentActivationPageAccountLoginBinding((ConstraintLayout) rootView, accountLogo,
          description, forgotPassword, login, nextButton, password, passwordConfirm,
          relativeContainer, resend, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than a value returned, so callers such as inflate never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
