/*
 * Binds the note screen layout to typed references. Its RelativeLayout root holds image buttons, a
 * scroll view, a notes container, a parent icon and title, a separator and a popup anchor. inflate
 * builds the tree from the layout resource and hands it to bind, which finds each required child
 * by id in field order. If a child is absent, bind throws an exception naming the first id not
 * found. The root is stored both as rootView and as noteRL.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import o.GuidelineView;
import android.widget.ImageButton;
import common.NoteParentView;
import androidx.viewbinding.ViewBindings;

public final class FragmentNoteBinding {
   public final ConstraintLayout attachImagesLayout;
   public final GuidelineView gCenter;
   public final ImageButton ivCamera;
   public final ImageButton ivGallery;
   public final NoteParentView noteParent;
   public final RelativeLayout noteRL;
   public final ScrollView noteScrollView;
   /**
    * Held as a plain View, so bind performs no cast for it and any view type with this id is
    * accepted; popupMenuAnchor is handled the same way.
    */
   public final View noteSeparator;
   public final LinearLayout notesLayout;
   public final ImageView parentIcon;
   public final TextView parentTitle;
   public final View popupMenuAnchor;
   private final RelativeLayout rootView;

   public View getRoot() {
      return this.getRootView();
   }

   /**
    * Argument order matches field order after the root. noteSeparator and popupMenuAnchor are both
    * plain View, so swapping them would still compile but wire each field to the wrong view.
    */
   private FragmentNoteBinding(RelativeLayout rootView, ConstraintLayout attachImagesLayout, GuidelineView gCenter, ImageButton ivCamera, ImageButton ivGallery, NoteParentView noteParent, RelativeLayout noteRL, ScrollView noteScrollView, View noteSeparator, LinearLayout notesLayout, ImageView parentIcon, TextView parentTitle, View popupMenuAnchor) {
      this.rootView = rootView;
      this.attachImagesLayout = attachImagesLayout;
      this.gCenter = gCenter;
      this.ivCamera = ivCamera;
      this.ivGallery = ivGallery;
      this.noteParent = noteParent;
      this.noteRL = noteRL;
      this.noteScrollView = noteScrollView;
      this.noteSeparator = noteSeparator;
      this.notesLayout = notesLayout;
      this.parentIcon = parentIcon;
      this.parentTitle = parentTitle;
      this.popupMenuAnchor = popupMenuAnchor;
   }

   public RelativeLayout getRootView() {
      return this.rootView;
   }

   public static FragmentNoteBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Inflates without attaching, then adds the view to parent only when attachToParent is true,
    * which needs a non-null parent.
    */
   public static FragmentNoteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_note, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   /**
    * Follows the pattern of setting missingId and then looking up the view, so the exception names
    * the first id not found. For example, with ivCamera absent, the lookups for attachImagesLayout
    * and gCenter succeed, missingId is R.id.ivCamera, and nothing after it is searched.
    */
   public static FragmentNoteBinding bind(View view) {
      int missingId = R.id.attachImagesLayout;
      ConstraintLayout attachImagesLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.attachImagesLayout);
      if (attachImagesLayout != null) {
         missingId = R.id.gCenter;
         GuidelineView gCenter = (GuidelineView)ViewBindings.findChildViewById(view, R.id.gCenter);
         if (gCenter != null) {
            missingId = R.id.ivCamera;
            ImageButton ivCamera = (ImageButton)ViewBindings.findChildViewById(view, R.id.ivCamera);
            if (ivCamera != null) {
               missingId = R.id.ivGallery;
               ImageButton ivGallery = (ImageButton)ViewBindings.findChildViewById(view, R.id.ivGallery);
               if (ivGallery != null) {
                  missingId = R.id.noteParent;
                  NoteParentView noteParent = (NoteParentView)ViewBindings.findChildViewById(view, R.id.noteParent);
                  if (noteParent != null) {
                     // noteRL is not looked up; the root itself is cast. The cast runs after
                     // noteParent is found and before noteScrollView is searched, so a root that
                     // is not a RelativeLayout throws ClassCastException at this point.
                     RelativeLayout noteRL = (RelativeLayout)view;
                     missingId = R.id.noteScrollView;
                     ScrollView noteScrollView = (ScrollView)ViewBindings.findChildViewById(view, R.id.noteScrollView);
                     if (noteScrollView != null) {
                        missingId = R.id.noteSeparator;
                        View noteSeparator = ViewBindings.findChildViewById(view, R.id.noteSeparator);
                        if (noteSeparator != null) {
                           missingId = R.id.notesLayout;
                           LinearLayout notesLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.notesLayout);
                           if (notesLayout != null) {
                              missingId = R.id.parentIcon;
                              ImageView parentIcon = (ImageView)ViewBindings.findChildViewById(view, R.id.parentIcon);
                              if (parentIcon != null) {
                                 missingId = R.id.parentTitle;
                                 TextView parentTitle = (TextView)ViewBindings.findChildViewById(view, R.id.parentTitle);
                                 if (parentTitle != null) {
                                    missingId = R.id.popupMenuAnchor;
                                    View popupMenuAnchor = ViewBindings.findChildViewById(view, R.id.popupMenuAnchor);
                                    if (popupMenuAnchor != null) {
                                       // Reached only when all eleven lookups have succeeded;
                                       // noteRL fills both the rootView and the noteRL arguments.
                                       return new FragmentNoteBinding(noteRL, attachImagesLayout, gCenter, ivCamera, ivGallery, noteParent, noteRL, noteScrollView, noteSeparator, notesLayout, parentIcon, parentTitle, popupMenuAnchor);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // The missing id is turned into its resource name for the message, so bind never returns a
      // binding with null fields.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
