/*
 * Inflates or wraps the view_highlighted_question_card layout and exposes six required children:
 * question and participant texts, a participant image, an expand ImageButton, an answering-now
 * text and a constraint Barrier. Layout ids use underscores (answering_now_text,
 * participant_image_and_name_barrier) while fields use camelCase, and bind pairs each id with its
 * field by hand. The inflate overloads produce the tree and call bind, which resolves children in
 * declaration order, stops at the first absent one and constructs the binding only when all six
 * exist.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;
import androidx.cardview.widget.CardView;

/**
 * Card whose root is a CardView. Its barrier is a required child like the visible
 * views, so every id below must stay in the layout.
 */
public final class ViewHighlightedQuestionCardBinding {
  private final CardView rootView;

  public final TextView answeringNowText;

  public final ImageButton expand;

  public final ImageView participantImage;

  public final Barrier participantImageAndNameBarrier;

  public final TextView participantName;

  public final TextView questionText;

  private ViewHighlightedQuestionCardBinding(CardView rootView,
      TextView answeringNowText, ImageButton expand,
      ImageView participantImage,
      Barrier participantImageAndNameBarrier, TextView participantName,
      TextView questionText) {
    this.rootView = rootView;
    this.answeringNowText = answeringNowText;
    this.expand = expand;
    this.participantImage = participantImage;
    this.participantImageAndNameBarrier = participantImageAndNameBarrier;
    this.participantName = participantName;
    this.questionText = questionText;
  }

  /**
   * Returns the CardView cast in bind, the layout's own top view, not the parent it may have been
   * added to.
   */
  public CardView getRoot() {
    return rootView;
  }

  public static ViewHighlightedQuestionCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewHighlightedQuestionCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach=false keeps root as the inflated CardView; requested attachment happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_highlighted_question_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewHighlightedQuestionCardBinding bind(View rootView) {
    // The first missing child view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.answering_now_text;
      TextView answeringNowText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (answeringNowText == null) {
        break missingId;
      }

      id = R.id.expand;
      // The null check does not catch a wrong type: an ImageView that is not an ImageButton under
      // this id passes the lookup and then throws ClassCastException on this cast.
      ImageButton expand = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.participant_image;
      ImageView participantImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (participantImage == null) {
        break missingId;
      }

      id = R.id.participant_image_and_name_barrier;
      Barrier participantImageAndNameBarrier =
          (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (participantImageAndNameBarrier == null) {
        break missingId;
      }

      id = R.id.participant_name;
      TextView participantName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (participantName == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // The CardView cast comes last, so a root of another type fails with ClassCastException only
      // after all six children resolved.
      return new ViewHighlightedQuestionCardBinding((CardView) rootView, answeringNowText,
          expand, participantImage, participantImageAndNameBarrier, participantName, questionText);
    }
    // Because lookups stop at the first miss, a layout without both participant_name and
    // question_text reports only participant_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
