/*
 * Binds the meeting-schedule layout, a LinearLayout root holding a ViewPager with id pager.
 * inflate builds the tree from the layout resource, and bind finds the pager and throws an
 * exception naming its id if it is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentNewmeetingScheduleBinding {
   public final ViewPager pager;
   private final LinearLayout rootView;

   public View getRoot() {
      return this.getRootView();
   }

   private FragmentNewmeetingScheduleBinding(LinearLayout rootView, ViewPager pager) {
      this.rootView = rootView;
      this.pager = pager;
   }

   public LinearLayout getRootView() {
      return this.rootView;
   }

   public static FragmentNewmeetingScheduleBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * The view is added to parent after inflation only when attachToParent is true, so that case
    * needs a non-null parent.
    */
   public static FragmentNewmeetingScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_newmeeting_schedule, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   /**
    * With only one required child, the id is checked directly instead of being tracked in a
    * variable. The root is cast to LinearLayout only after the pager is found.
    */
   public static FragmentNewmeetingScheduleBinding bind(View view) {
      ViewPager pager = (ViewPager)ViewBindings.findChildViewById(view, R.id.pager);
      if (pager == null) {
         String resourceName = view.getResources().getResourceName(R.id.pager);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         return new FragmentNewmeetingScheduleBinding((LinearLayout)view, pager);
      }
   }
}
