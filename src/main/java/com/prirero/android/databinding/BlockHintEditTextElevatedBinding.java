/*
 * Binds block_hint_edit_text_elevated and resolves a text field and its input layout below the
 * root. Either inflate overload inflates without letting the inflater attach, adds the root to the
 * parent only on request, and then calls bind. bind checks the two IDs in a fixed order and builds
 * the instance only when both are present.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.vibaa17.R;

import androidx.cardview.widget.CardView;
import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBindings;

/**
 * Same two views as BlockHintEditTextBinding, but the root must be an CardView; any other
 * root type fails at the cast in bind.
 */
public final class BlockHintEditTextElevatedBinding {
  private final CardView rootView;

  public final TextInputEditText editText;

  public final TextInputLayout editTextInput;

  private BlockHintEditTextElevatedBinding(CardView rootView,
      TextInputEditText editText, TextInputLayout editTextInput) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextInput = editTextInput;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final CardView getRootView() {
    return rootView;
  }

  public static BlockHintEditTextElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockHintEditTextElevatedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws before bind is reached.
    View root = inflater.inflate(R.layout.block_hint_edit_text_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockHintEditTextElevatedBinding bind(View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that the failure path can name the ID that was
      // missing.
      id = R.id.editText;
      TextInputEditText editText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTextInput;
      TextInputLayout editTextInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (editTextInput == null) {
        break missingId;
      }

      // The CardView cast comes last, so the root's class is checked only after both children have
      // been found.
      return new BlockHintEditTextElevatedBinding((CardView) rootView, editText,
          editTextInput);
    }
    // Produces a message such as "Missing required view with ID: " followed by the
    // package-qualified name ending in id/editTextInput, when only editTextInput is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
