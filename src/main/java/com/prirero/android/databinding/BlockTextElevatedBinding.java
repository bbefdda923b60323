/*
 * Wraps the block_text_elevated layout, whose ConstraintLayout root holds one child with id
 * content. bind finds that child and then delegates to BlockTextBinding.bind, so the nested text
 * views are reached through the content field. A failure at either level surfaces as a
 * NullPointerException naming the missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class BlockTextElevatedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the nested block_text views, built from the child with id content rather than from
   * this root.
   */
  @NonNull
  public final BlockTextBinding content;

  private BlockTextElevatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlockTextBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockTextElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockTextElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_text_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockTextElevatedBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // This nested bind throws its own NullPointerException if any of its nine children is
      // missing, so the reported id may belong to the nested layout.
      BlockTextBinding binding_content = BlockTextBinding.bind(content);

      // The outer root is cast only after the nested binding has succeeded.
      return new BlockTextElevatedBinding((ConstraintLayout) rootView, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
