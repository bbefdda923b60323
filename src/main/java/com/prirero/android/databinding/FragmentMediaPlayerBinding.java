/*
 * Binds the media player layout to typed view references. inflate builds the view tree from the
 * layout resource and hands it to bind, which finds the progress bar and the video view by id and
 * wraps them together with the root. If either view is absent, an exception naming that id stops
 * construction.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentMediaPlayerBinding {
   public final ProgressBar loadingProgressBar;
   private final FrameLayout rootView;
   public final VideoView videoView;

   /**
    * Returns the same root frame layout as getRootView, typed as a plain View.
    */
   public View getRoot() {
      return this.getRootView();
   }

   private FragmentMediaPlayerBinding(FrameLayout rootView, ProgressBar loadingProgressBar, VideoView videoView) {
      this.rootView = rootView;
      this.loadingProgressBar = loadingProgressBar;
      this.videoView = videoView;
   }

   public FrameLayout getRootView() {
      return this.rootView;
   }

   public static FragmentMediaPlayerBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * The inflater is told not to attach, so parent only supplies layout parameters; attaching
    * happens here, and attachToParent true then needs a non-null parent.
    */
   public static FragmentMediaPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_media_player, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   /**
    * The progress bar is checked first and the video view second, and the first absent one becomes
    * missingId. The root is cast to FrameLayout only after both are found, so a root of another
    * type throws ClassCastException.
    */
   public static FragmentMediaPlayerBinding bind(View view) {
      int missingId;
      ProgressBar loadingProgressBar = (ProgressBar)ViewBindings.findChildViewById(view, R.id.loading_progressBar);
      if (loadingProgressBar != null) {
         VideoView videoView = (VideoView)ViewBindings.findChildViewById(view, R.id.videoView);
         if (videoView != null) {
            return new FragmentMediaPlayerBinding((FrameLayout)view, loadingProgressBar, videoView);
         }

         missingId = R.id.videoView;
      } else {
         missingId = R.id.loading_progressBar;
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
