/*
 * Wraps the fragment_spotman_menu layout in the same way, with a FrameLayout root and three
 * required children: a RecyclerView, a ProgressBar and a SwipeRefreshLayout. Inflation always
 * passes through bind(), which returns an instance only when all three are found by ID. Otherwise
 * it throws a NullPointerException naming the first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FragmentSpotmanMenuBinding {
   private final FrameLayout rootView;

   public final RecyclerView content;

   public final ProgressBar progressBar;

   public final SwipeRefreshLayout refreshLayout;

   public final View getRoot() {
      return getRootLayout();
   }

   private FragmentSpotmanMenuBinding(
      FrameLayout rootView,
      RecyclerView content,
      ProgressBar progressBar,
      SwipeRefreshLayout refreshLayout
   ) {
      this.rootView = rootView;
      this.content = content;
      this.progressBar = progressBar;
      this.refreshLayout = refreshLayout;
   }

   public final FrameLayout getRootLayout() {
      return this.rootView;
   }

   /**
    * Inflates with no parent and leaves the view detached.
    */
   public static FragmentSpotmanMenuBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentSpotmanMenuBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent
   ) {
      // Inflates without attaching, then adds the view manually, so bind() always receives the
      // layout root. A true flag with a null parent fails at addView.
      View root = inflater.inflate(R.layout.fragment_spotman_menu, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public static FragmentSpotmanMenuBinding bind(View rootView) {
      int id;
      // Lookups run in the order content, progressBar, refreshLayout. If content is missing, the
      // later views are never looked up and the error names content.
      search: {
         RecyclerView content = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.content);
         if (content != null) {
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
            if (progressBar != null) {
               SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
               if (refreshLayout != null) {
                  // The cast requires the layout's root to be a FrameLayout, otherwise
                  // ClassCastException.
                  return new FragmentSpotmanMenuBinding((FrameLayout) rootView, content, progressBar, refreshLayout);
               }

               id = R.id.refreshLayout;
               break search;
            }

            id = R.id.progressBar;
            break search;
         }

         id = R.id.content;
      }

      // Only reached after a break. It turns the stored ID into a readable resource name for the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
