/*
 * Binds the attachment row layout, whose root is a FlexboxLayout holding an icon and a text
 * container with a title and a description. bind looks up four children by ID and exposes the root
 * a second time as wrappingLayout. The inflate overloads only create and optionally attach the
 * root before calling bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import o.IconView;
import androidx.viewbinding.ViewBindings;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Holds the views of R.layout.layout_attachment; the root must be a FlexboxLayout.
 */
public final class LayoutAttachmentBinding {
  @NonNull
  private final FlexboxLayout rootView;

  /**
   * Typed as IconView; findChildViewById casts its result to this type, so another view class
   * under this ID throws ClassCastException at binding time.
   */
  @NonNull
  public final IconView ivIcon;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Same FlexboxLayout as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final FlexboxLayout wrappingLayout;

  private LayoutAttachmentBinding(@NonNull FlexboxLayout rootView, @NonNull IconView ivIcon,
      @NonNull LinearLayout textContainer, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle, @NonNull FlexboxLayout wrappingLayout) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.textContainer = textContainer;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.wrappingLayout = wrappingLayout;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public FlexboxLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LayoutAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the view is always inflated detached and added below
    // only on request. With true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAttachmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivIcon;
      IconView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Title is looked up after description, so when both are absent the error names the
      // description ID.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast runs only after all four lookups succeed, so a missing child is reported before
      // a wrong root type would be.
      FlexboxLayout wrappingLayout = (FlexboxLayout) rootView;

      return new LayoutAttachmentBinding((FlexboxLayout) rootView, ivIcon, textContainer,
          tvDescription, tvTitle, wrappingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
