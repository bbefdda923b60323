/*
 * Binds the event_policy_dialog layout, whose root is a RelativeLayout, to typed fields for its
 * legal container, its policy scroll view and the root itself. Both inflate methods lead to bind,
 * which looks up the two children by id and throws a NullPointerException naming the first one not
 * found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;

public final class EventPolicyDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout legalContainer;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final ScrollView policyContainer;

  private EventPolicyDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout legalContainer, @NonNull RelativeLayout mainContainer,
      @NonNull ScrollView policyContainer) {
    this.rootView = rootView;
    this.legalContainer = legalContainer;
    this.mainContainer = mainContainer;
    this.policyContainer = policyContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventPolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventPolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root; attachment, if
    // asked for, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.event_policy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventPolicyDialogBinding bind(@NonNull View rootView) {
    // Remembers the id of each lookup so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.legalContainer;
      LinearLayout legalContainer = ViewBindings.findChildViewById(rootView, id);
      if (legalContainer == null) {
        break missingId;
      }

      // The root itself serves as mainContainer, so there is no lookup here and id is left
      // unchanged. A root that is not a RelativeLayout throws ClassCastException at this cast,
      // before policy_container is searched.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.policy_container;
      ScrollView policyContainer = ViewBindings.findChildViewById(rootView, id);
      if (policyContainer == null) {
        break missingId;
      }

      return new EventPolicyDialogBinding((RelativeLayout) rootView, legalContainer, mainContainer,
          policyContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
