/*
 * Holds typed references to the views of the activity_prirero layout, including a nested
 * WatermarkBinding built from the watermark child. bind checks the children in a fixed order,
 * flBottomNavigation, inAppNotificationCoordinatorLayout, main_constraint_layout and then
 * watermark, and stops at the first one missing, reporting its resource name in a
 * NullPointerException. inflate creates the layout and hands it to bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.FrameLayout;

public final class ActivityPrireroBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activityContainer;

  @NonNull
  public final FragmentContainerView flBottomNavigation;

  @NonNull
  public final CoordinatorLayout inAppNotificationCoordinatorLayout;

  @NonNull
  public final ConstraintLayout mainConstraintLayout;

  /**
   * Built by WatermarkBinding.bind from the watermark child view, rather than stored as a plain
   * view.
   */
  @NonNull
  public final WatermarkBinding watermark;

  private ActivityPrireroBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityContainer,
      @NonNull FragmentContainerView flBottomNavigation,
      @NonNull CoordinatorLayout inAppNotificationCoordinatorLayout,
      @NonNull ConstraintLayout mainConstraintLayout, @NonNull WatermarkBinding watermark) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
    this.flBottomNavigation = flBottomNavigation;
    this.inAppNotificationCoordinatorLayout = inAppNotificationCoordinatorLayout;
    this.mainConstraintLayout = mainConstraintLayout;
    this.watermark = watermark;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrireroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrireroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that parent only shapes the layout parameters. addView then attaches
    // the view when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_prirero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrireroBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // activityContainer is the root itself; a root that is not a FrameLayout throws
      // ClassCastException before any child lookup.
      FrameLayout activityContainer = (FrameLayout) rootView;
      id = R.id.flBottomNavigation;
      FragmentContainerView flBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (flBottomNavigation == null) {
        break missingId;
      }

      id = R.id.inAppNotificationCoordinatorLayout;
      CoordinatorLayout inAppNotificationCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (inAppNotificationCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.main_constraint_layout;
      ConstraintLayout mainConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainConstraintLayout == null) {
        break missingId;
      }

      id = R.id.watermark;
      // Looked up as a plain View because its typed fields come from the nested binding built
      // next.
      View watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }
      WatermarkBinding binding_watermark = WatermarkBinding.bind(watermark);

      return new ActivityPrireroBinding((FrameLayout) rootView, activityContainer,
          flBottomNavigation, inAppNotificationCoordinatorLayout, mainConstraintLayout,
          binding_watermark);
    }
    // Reached only through a break, when id holds the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
