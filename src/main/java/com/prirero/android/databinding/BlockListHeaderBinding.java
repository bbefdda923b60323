/*
 * Binds block_list_header, a RelativeLayout root holding a title text and a subtitle text. inflate
 * creates the tree, optionally attaches it and passes it to bind. bind finds the subtitle first
 * and then the title, and builds the instance only when both exist; otherwise it throws a
 * NullPointerException that names the first missing resource.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;

public final class BlockListHeaderBinding {
  private final RelativeLayout rootView;

  public final TextView listHeaderSubtitle;

  public final TextView listHeaderTitle;

  private BlockListHeaderBinding(RelativeLayout rootView,
      TextView listHeaderSubtitle, TextView listHeaderTitle) {
    this.rootView = rootView;
    this.listHeaderSubtitle = listHeaderSubtitle;
    this.listHeaderTitle = listHeaderTitle;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final RelativeLayout getRootView() {
    return rootView;
  }

  public static BlockListHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockListHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.block_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockListHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      // The subtitle is checked before the title, so a layout missing both reports
      // listHeaderSubtitle.
      id = R.id.listHeaderSubtitle;
      TextView listHeaderSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.listHeaderTitle;
      TextView listHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listHeaderTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after both lookups, so a wrong root class gives
      // ClassCastException, not the missing-ID message.
      return new BlockListHeaderBinding((RelativeLayout) rootView, listHeaderSubtitle, listHeaderTitle);
    }
    // getResourceName turns the failed ID into its package-qualified name, for example one ending
    // in id/listHeaderTitle, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
