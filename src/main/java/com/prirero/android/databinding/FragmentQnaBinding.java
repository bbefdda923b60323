/*
 * Binds the qna layout: an included row, an empty-state text and a list, under a ConstraintLayout
 * root. inflate loads R.layout.fragment_qna and passes its root to bind. bind finds the three
 * children in that order and throws a NullPointerException naming the first one that is missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentQnaBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * answeringNow is a nested RowQnaBinding built over the included view rather than the view
   * itself; the row's children are reached through it.
   */
  @NonNull
  public final RowQnaBinding answeringNow;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentQnaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RowQnaBinding answeringNow, @NonNull TextView emptyView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.answeringNow = answeringNow;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentQnaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQnaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root that bind needs. Attachment, if
    // requested, happens in the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_qna, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQnaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.answering_now;
      View answeringNow = ViewBindings.findChildViewById(rootView, id);
      if (answeringNow == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so any exception from RowQnaBinding.bind
      // propagates before empty_view and recycler_view are searched.
      RowQnaBinding binding_answeringNow = RowQnaBinding.bind(answeringNow);

      id = R.id.empty_view;
      TextView emptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // three lookups have passed.
      return new FragmentQnaBinding((ConstraintLayout) rootView, binding_answeringNow,
          emptyView, recyclerView);
    }
    // Reached only through a break, so id holds whichever of the three ids was searched last;
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
