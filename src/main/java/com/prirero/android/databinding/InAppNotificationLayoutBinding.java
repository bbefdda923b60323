/*
 * Binds the in-app notification layout, exposing its root, a container, an image and two text
 * views. bind reuses the root as the bottom sheet field and looks up the other four by ID in the
 * order container, image, subtitle, title. The first one absent ends the search and is named in
 * the thrown NullPointerException. Both inflate overloads delegate to bind after optional
 * attachment, so every instance comes from bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;

public final class InAppNotificationLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout inAppNotificationBottomSheet;

  @NonNull
  public final RelativeLayout inAppNotificationContainer;

  @NonNull
  public final ImageView inAppNotificationImage;

  @NonNull
  public final TextView inAppNotificationSubtitle;

  @NonNull
  public final TextView inAppNotificationTitle;

  private InAppNotificationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout inAppNotificationBottomSheet,
      @NonNull RelativeLayout inAppNotificationContainer,
      @NonNull ImageView inAppNotificationImage, @NonNull TextView inAppNotificationSubtitle,
      @NonNull TextView inAppNotificationTitle) {
    this.rootView = rootView;
    this.inAppNotificationBottomSheet = inAppNotificationBottomSheet;
    this.inAppNotificationContainer = inAppNotificationContainer;
    this.inAppNotificationImage = inAppNotificationImage;
    this.inAppNotificationSubtitle = inAppNotificationSubtitle;
    this.inAppNotificationTitle = inAppNotificationTitle;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a parent and stays
   * detached.
   */
  @NonNull
  public static InAppNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.in_app_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppNotificationLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when all four children exist.
      LinearLayout inAppNotificationBottomSheet = (LinearLayout) rootView;

      id = R.id.inAppNotificationContainer;
      RelativeLayout inAppNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (inAppNotificationContainer == null) {
        break missingId;
      }

      // Example of the failure path: if the image is absent, id still holds
      // R.id.inAppNotificationImage when the break reaches the throw. The message names that
      // resource, and subtitle and title are never checked.
      id = R.id.inAppNotificationImage;
      ImageView inAppNotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (inAppNotificationImage == null) {
        break missingId;
      }

      id = R.id.inAppNotificationSubtitle;
      TextView inAppNotificationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppNotificationSubtitle == null) {
        break missingId;
      }

      id = R.id.inAppNotificationTitle;
      TextView inAppNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppNotificationTitle == null) {
        break missingId;
      }

      return new InAppNotificationLayoutBinding((LinearLayout) rootView,
          inAppNotificationBottomSheet, inAppNotificationContainer, inAppNotificationImage,
          inAppNotificationSubtitle, inAppNotificationTitle);
    }
    // getResourceName gives the full package:type/entry form of the ID, which the message then
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
