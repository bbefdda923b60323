/*
 * Gives typed access to the text field and the input layout around it in block_hint_edit_text,
 * whose root must be a FrameLayout. inflate creates the tree and passes it to bind. bind looks up
 * editText first and then editTextInput, and builds the instance only when both are found;
 * otherwise it throws a NullPointerException naming the first ID that was not found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.vibaa17.R;

import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBindings;

public final class BlockHintEditTextBinding {
  private final FrameLayout rootView;

  public final TextInputEditText editText;

  public final TextInputLayout editTextInput;

  private BlockHintEditTextBinding(FrameLayout rootView, TextInputEditText editText,
      TextInputLayout editTextInput) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextInput = editTextInput;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final FrameLayout getRootView() {
    return rootView;
  }

  public static BlockHintEditTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockHintEditTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below through addView, and
    // only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.block_hint_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockHintEditTextBinding bind(View rootView) {
    int id;
    missingId: {
      // Because editText is checked first, a layout missing both views reports editText.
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

      // The FrameLayout cast runs only after both lookups succeed, so a wrong root class shows up
      // as ClassCastException and never as a missing-ID error.
      return new BlockHintEditTextBinding((FrameLayout) rootView, editText, editTextInput);
    }
    // id still holds the ID whose lookup returned null when the labeled block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
