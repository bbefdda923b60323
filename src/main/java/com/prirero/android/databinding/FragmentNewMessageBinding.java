/*
 * Binds the new-message layout to typed view references. inflate builds the tree from its layout
 * resource and passes it to bind, which requires the action edit text and the autocomplete
 * container by id and wraps them with the scrolling root. If a required child is missing, binding
 * stops with an exception naming that id. The root is stored twice, as rootView and as
 * newMessageSV.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.prirero.android.ui.views.PrireRoEditText;
import com.prirero.vibaa17.R;

import o.InputFieldView;
import androidx.viewbinding.ViewBindings;

public final class FragmentNewMessageBinding {
   public final InputFieldView actionEditText;
   public final PrireRoEditText autocompleteContainer;
   private final ScrollView rootView;
   /**
    * Holds the same ScrollView object as rootView, because bind passes the root for both
    * arguments.
    */
   public final ScrollView newMessageSV;

   public View getRoot() {
      return this.getRootView();
   }

   private FragmentNewMessageBinding(ScrollView rootView, InputFieldView actionEditText, PrireRoEditText autocompleteContainer, ScrollView newMessageSV) {
      this.rootView = rootView;
      this.actionEditText = actionEditText;
      this.autocompleteContainer = autocompleteContainer;
      this.newMessageSV = newMessageSV;
   }

   public ScrollView getRootView() {
      return this.rootView;
   }

   public static FragmentNewMessageBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Inflates without attaching, then adds the view to parent only when attachToParent is true, so
    * that case needs a non-null parent.
    */
   public static FragmentNewMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_new_message, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   /**
    * The lookups run in field order. If the action edit text is missing, the container is never
    * searched, so the exception names only the first absent id.
    */
   public static FragmentNewMessageBinding bind(View view) {
      int missingId;
      InputFieldView actionEditText = (InputFieldView)ViewBindings.findChildViewById(view, R.id.action_edit_text);
      if (actionEditText != null) {
         PrireRoEditText autocompleteContainer = (PrireRoEditText)ViewBindings.findChildViewById(view, R.id.autocompleteContainer);
         if (autocompleteContainer != null) {
            ScrollView scrollView = (ScrollView)view;
            return new FragmentNewMessageBinding(scrollView, actionEditText, autocompleteContainer, scrollView);
         }

         missingId = R.id.autocompleteContainer;
      } else {
         missingId = R.id.action_edit_text;
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
