/*
 * Wraps the fragment_sessions_nav layout and exposes its six required child views as public final
 * fields. Both inflate overloads end in bind(), which looks up each child by ID in a fixed order.
 * It returns a populated instance only when every lookup succeeds. The root view must be a
 * LinearLayout, and the first missing child makes bind() throw a NullPointerException naming that
 * ID.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import com.prirero.android.ui.views.agenda.TitlePageIndicator;
import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSessionsNavBinding {
   private final LinearLayout rootView;

   public final LinearLayout buttonContainer;

   public final FrameLayout containerWithSpinner;

   public final TitlePageIndicator indicator;

   public final ProgressBar loadingProgressBar;

   public final ViewPager sessionsPager;

   public final LinearLayout toolbar;

   /**
    * Returns the same object as getRootLayout(), typed as a plain View.
    */
   public final View getRoot() {
      return getRootLayout();
   }

   private FragmentSessionsNavBinding(
      LinearLayout rootView,
      LinearLayout buttonContainer,
      FrameLayout containerWithSpinner,
      TitlePageIndicator indicator,
      ProgressBar loadingProgressBar,
      ViewPager sessionsPager,
      LinearLayout toolbar
   ) {
      this.rootView = rootView;
      this.buttonContainer = buttonContainer;
      this.containerWithSpinner = containerWithSpinner;
      this.indicator = indicator;
      this.loadingProgressBar = loadingProgressBar;
      this.sessionsPager = sessionsPager;
      this.toolbar = toolbar;
   }

   public final LinearLayout getRootLayout() {
      return this.rootView;
   }

   /**
    * Uses a null parent and no attachment, so the inflated view gets no layout params from a
    * parent.
    */
   public static FragmentSessionsNavBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentSessionsNavBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent
   ) {
      // The attach flag passed to the inflater is always false and the view is added by hand
      // afterwards, so root is the inflated layout itself rather than the parent. Passing
      // attachToParent true with a null parent fails at addView.
      View root = inflater.inflate(R.layout.fragment_sessions_nav, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public static FragmentSessionsNavBinding bind(View rootView) {
      int id;
      // Each failed lookup stores its ID and breaks out of this labelled block, and only a
      // complete match returns from inside it. The order is button_container,
      // container_with_spinner, indicator, loading_progressBar, sessions_pager, toolbar. For
      // example, if both indicator and toolbar are absent, the error names indicator.
      search: {
         LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.button_container);
         if (buttonContainer != null) {
            FrameLayout containerWithSpinner = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.container_with_spinner);
            if (containerWithSpinner != null) {
               TitlePageIndicator indicator = (TitlePageIndicator) ViewBindings.findChildViewById(rootView, R.id.indicator);
               if (indicator != null) {
                  ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loading_progressBar);
                  if (loadingProgressBar != null) {
                     ViewPager sessionsPager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.sessions_pager);
                     if (sessionsPager != null) {
                        LinearLayout toolbar = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                        if (toolbar != null) {
                           // Throws ClassCastException if the layout's root is not a LinearLayout.
                           return new FragmentSessionsNavBinding((LinearLayout) rootView, buttonContainer,
                                                                 containerWithSpinner, indicator, loadingProgressBar,
                                                                 sessionsPager, toolbar);
                        }

                        id = R.id.toolbar;
                        break search;
                     }

                     id = R.id.sessions_pager;
                     break search;
                  }

                  id = R.id.loading_progressBar;
                  break search;
               }

               id = R.id.indicator;
               break search;
            }

            id = R.id.container_with_spinner;
            break search;
         }

         id = R.id.button_container;
      }

      // Reached only after a break. It turns the stored ID into its full resource name for the
      // exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
