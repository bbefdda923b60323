/*
 * Binds the new-meeting form layout to typed references for its text fields and their layouts, its
 * buttons, progress bars, participant list and scrolling root. inflate builds the tree from the
 * layout resource and hands it to bind. bind finds every required child by id in a fixed order and
 * calls the private constructor only once all of them are found. Any absent child aborts binding
 * with an exception naming the first id not found, so callers never receive a partly filled
 * binding. The root ScrollView is also exposed as scroller.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.vibaa17.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBindings;

public final class FragmentNewmeetingNavBinding {
   /**
    * Each public field is final and set once by the constructor, so the references stay tied to
    * the view tree that bind received; a new tree needs a new instance.
    */
   public final Button createButton;
   public final ProgressBar createProgressBar;
   public final TextInputEditText dateTextInputEdit;
   public final TextInputLayout dateTextInputLayout;
   public final Button deleteButton;
   public final TextInputEditText durationTextInputEdit;
   public final TextInputLayout durationTextInputLayout;
   public final TextInputEditText locationTextInputEdit;
   public final TextInputLayout locationTextInputLayout;
   public final ConstraintLayout meetingContainer;
   public final TextInputEditText notesTextInputEdit;
   public final TextInputLayout notesTextInputLayout;
   /**
    * Typed as MaterialAutoCompleteTextView, so bind's cast throws ClassCastException if the layout
    * uses another class for this id.
    */
   public final MaterialAutoCompleteTextView participantsAutoCompleteContainerEdit;
   public final TextInputLayout participantsAutoCompleteContainerLayout;
   public final LinearLayout participantsContainerList;
   public final ProgressBar participantsSearchProgress;
   private final ScrollView rootView;
   /**
    * Refers to the same ScrollView as rootView, because bind passes the root object for both
    * arguments.
    */
   public final ScrollView scroller;
   public final Button selectDateButton;
   public final Button selectDurationButton;
   public final TextInputEditText titleTextInputEdit;
   public final TextInputLayout titleTextInputLayout;

   /**
    * Returns the root as a plain View; it is the same object that getRootView returns.
    */
   public View getRoot() {
      return this.getRootView();
   }

   /**
    * Parameters follow the field declaration order, with the root first. Many of them share a
    * type: five TextInputEditText fields, six TextInputLayout fields and four buttons. Swapping
    * two arguments of the same type still compiles but wires a field to the wrong view, so keep
    * the call in bind in exactly this order.
    */
   private FragmentNewmeetingNavBinding(ScrollView rootView, Button createButton, ProgressBar createProgressBar, TextInputEditText dateTextInputEdit, TextInputLayout dateTextInputLayout, Button deleteButton, TextInputEditText durationTextInputEdit, TextInputLayout durationTextInputLayout, TextInputEditText locationTextInputEdit, TextInputLayout locationTextInputLayout, ConstraintLayout meetingContainer, TextInputEditText notesTextInputEdit, TextInputLayout notesTextInputLayout, MaterialAutoCompleteTextView participantsAutoCompleteContainerEdit, TextInputLayout participantsAutoCompleteContainerLayout, LinearLayout participantsContainerList, ProgressBar participantsSearchProgress, ScrollView scroller, Button selectDateButton, Button selectDurationButton, TextInputEditText titleTextInputEdit, TextInputLayout titleTextInputLayout) {
      this.rootView = rootView;
      this.createButton = createButton;
      this.createProgressBar = createProgressBar;
      this.dateTextInputEdit = dateTextInputEdit;
      this.dateTextInputLayout = dateTextInputLayout;
      this.deleteButton = deleteButton;
      this.durationTextInputEdit = durationTextInputEdit;
      this.durationTextInputLayout = durationTextInputLayout;
      this.locationTextInputEdit = locationTextInputEdit;
      this.locationTextInputLayout = locationTextInputLayout;
      this.meetingContainer = meetingContainer;
      this.notesTextInputEdit = notesTextInputEdit;
      this.notesTextInputLayout = notesTextInputLayout;
      this.participantsAutoCompleteContainerEdit = participantsAutoCompleteContainerEdit;
      this.participantsAutoCompleteContainerLayout = participantsAutoCompleteContainerLayout;
      this.participantsContainerList = participantsContainerList;
      this.participantsSearchProgress = participantsSearchProgress;
      this.scroller = scroller;
      this.selectDateButton = selectDateButton;
      this.selectDurationButton = selectDurationButton;
      this.titleTextInputEdit = titleTextInputEdit;
      this.titleTextInputLayout = titleTextInputLayout;
   }

   public ScrollView getRootView() {
      return this.rootView;
   }

   /**
    * Inflates with no parent, so the root's layout parameters from the XML are not resolved
    * against any container.
    */
   public static FragmentNewmeetingNavBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * The inflater is always told not to attach. Attaching is done here afterwards, and only when
    * attachToParent is true, which then requires a non-null parent. A given parent still supplies
    * layout parameters for the root.
    */
   public static FragmentNewmeetingNavBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_newmeeting_nav, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   /**
    * Each lookup first stores its id in missingId and then searches the root's children. A null
    * result skips every deeper branch and falls through to the throw, so missingId holds the id
    * that failed. For example, if deleteButton is absent, the first four lookups succeed,
    * missingId becomes R.id.deleteButton, and the exception names that id; later views are never
    * searched.
    */
   public static FragmentNewmeetingNavBinding bind(View view) {
      // The first lookup's id is assigned here, which covers the case where createButton itself is
      // absent.
      int missingId = R.id.createButton;
      Button createButton = (Button)ViewBindings.findChildViewById(view, R.id.createButton);
      if (createButton != null) {
         // Each later step repeats the same pattern: set missingId, look up the view, then test
         // for null.
         missingId = R.id.createProgressBar;
         ProgressBar createProgressBar = (ProgressBar)ViewBindings.findChildViewById(view, R.id.createProgressBar);
         if (createProgressBar != null) {
            missingId = R.id.dateTextInputEdit;
            TextInputEditText dateTextInputEdit = (TextInputEditText)ViewBindings.findChildViewById(view, R.id.dateTextInputEdit);
            if (dateTextInputEdit != null) {
               missingId = R.id.dateTextInputLayout;
               TextInputLayout dateTextInputLayout = (TextInputLayout)ViewBindings.findChildViewById(view, R.id.dateTextInputLayout);
               if (dateTextInputLayout != null) {
                  missingId = R.id.deleteButton;
                  Button deleteButton = (Button)ViewBindings.findChildViewById(view, R.id.deleteButton);
                  if (deleteButton != null) {
                     missingId = R.id.durationTextInputEdit;
                     TextInputEditText durationTextInputEdit = (TextInputEditText)ViewBindings.findChildViewById(view, R.id.durationTextInputEdit);
                     if (durationTextInputEdit != null) {
                        missingId = R.id.durationTextInputLayout;
                        TextInputLayout durationTextInputLayout = (TextInputLayout)ViewBindings.findChildViewById(view, R.id.durationTextInputLayout);
                        if (durationTextInputLayout != null) {
                           missingId = R.id.locationTextInputEdit;
                           TextInputEditText locationTextInputEdit = (TextInputEditText)ViewBindings.findChildViewById(view, R.id.locationTextInputEdit);
                           if (locationTextInputEdit != null) {
                              missingId = R.id.locationTextInputLayout;
                              TextInputLayout locationTextInputLayout = (TextInputLayout)ViewBindings.findChildViewById(view, R.id.locationTextInputLayout);
                              if (locationTextInputLayout != null) {
                                 // The resource id is meeting_container while the field is
                                 // meetingContainer; the error text reports the resource name, not
                                 // the field name.
                                 missingId = R.id.meeting_container;
                                 ConstraintLayout meetingContainer = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.meeting_container);
                                 if (meetingContainer != null) {
                                    missingId = R.id.notesTextInputEdit;
                                    TextInputEditText notesTextInputEdit = (TextInputEditText)ViewBindings.findChildViewById(view, R.id.notesTextInputEdit);
                                    if (notesTextInputEdit != null) {
                                       missingId = R.id.notesTextInputLayout;
                                       TextInputLayout notesTextInputLayout = (TextInputLayout)ViewBindings.findChildViewById(view, R.id.notesTextInputLayout);
                                       if (notesTextInputLayout != null) {
                                          missingId = R.id.participantsAutoCompleteContainerEdit;
                                          // The participants views use shorter local names, but
                                          // they fill the participantsAutoCompleteContainerEdit
                                          // and participantsAutoCompleteContainerLayout positions
                                          // in the constructor.
                                          MaterialAutoCompleteTextView participantsEdit = (MaterialAutoCompleteTextView)ViewBindings.findChildViewById(view, R.id.participantsAutoCompleteContainerEdit);
                                          if (participantsEdit != null) {
                                             missingId = R.id.participantsAutoCompleteContainerLayout;
                                             TextInputLayout participantsLayout = (TextInputLayout)ViewBindings.findChildViewById(view, R.id.participantsAutoCompleteContainerLayout);
                                             if (participantsLayout != null) {
                                                missingId = R.id.participantsContainerList;
                                                LinearLayout participantsContainerList = (LinearLayout)ViewBindings.findChildViewById(view, R.id.participantsContainerList);
                                                if (participantsContainerList != null) {
                                                   missingId = R.id.participantsSearchProgress;
                                                   ProgressBar participantsSearchProgress = (ProgressBar)ViewBindings.findChildViewById(view, R.id.participantsSearchProgress);
                                                   if (participantsSearchProgress != null) {
                                                      // No lookup is made for scroller; the root itself is
                                                      // cast. A root that is not a ScrollView therefore
                                                      // throws ClassCastException here, after the sixteen
                                                      // earlier lookups succeed and before the remaining
                                                      // four run.
                                                      ScrollView scroller = (ScrollView)view;
                                                      missingId = R.id.selectDateButton;
                                                      Button selectDateButton = (Button)ViewBindings.findChildViewById(view, R.id.selectDateButton);
                                                      if (selectDateButton != null) {
                                                         missingId = R.id.selectDurationButton;
                                                         Button selectDurationButton = (Button)ViewBindings.findChildViewById(view, R.id.selectDurationButton);
                                                         if (selectDurationButton != null) {
                                                            missingId = R.id.titleTextInputEdit;
                                                            TextInputEditText titleTextInputEdit = (TextInputEditText)ViewBindings.findChildViewById(view, R.id.titleTextInputEdit);
                                                            if (titleTextInputEdit != null) {
                                                               missingId = R.id.titleTextInputLayout;
                                                               TextInputLayout titleTextInputLayout = (TextInputLayout)ViewBindings.findChildViewById(view, R.id.titleTextInputLayout);
                                                               if (titleTextInputLayout != null) {
                                                                  // Reached only when all twenty lookups have found
                                                                  // their views. scroller is passed twice, once as the
                                                                  // root and once as the scroller field.
                                                                  return new FragmentNewmeetingNavBinding(scroller, createButton, createProgressBar, dateTextInputEdit, dateTextInputLayout, deleteButton, durationTextInputEdit, durationTextInputLayout, locationTextInputEdit, locationTextInputLayout, meetingContainer, notesTextInputEdit, notesTextInputLayout, participantsEdit, participantsLayout, participantsContainerList, participantsSearchProgress, scroller, selectDateButton, selectDurationButton, titleTextInputEdit, titleTextInputLayout);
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
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the numeric id into its full resource name for the message. The
      // failure is a thrown NullPointerException rather than a null return, so the layout must
      // contain every required id.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
