/*
 * Binds the digit_layout layout, whose LinearLayout root holds six EditTexts, digit0 to digit5,
 * and an EditText hiddenDigitText. bind looks each one up by id and also exposes the root itself
 * as digitViewLayout. inflate builds the tree and passes its root to bind. A missing EditText
 * makes bind throw NullPointerException naming its id, and a root that is not a LinearLayout fails
 * with ClassCastException.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;

public final class DigitLayoutBinding {
    public final EditText digit0;

    public final EditText digit1;

    public final EditText digit2;

    public final EditText digit3;

    public final EditText digit4;

    public final EditText digit5;

    /**
     * Same object as rootView: bind assigns the cast root to both.
     */
    public final LinearLayout digitViewLayout;

    public final EditText hiddenDigitText;

    private final LinearLayout rootView;

    private DigitLayoutBinding(LinearLayout rootView, EditText digit0, EditText digit1,
            EditText digit2, EditText digit3, EditText digit4, EditText digit5,
            LinearLayout digitViewLayout, EditText hiddenDigitText) {
        this.rootView = rootView;
        this.digit0 = digit0;
        this.digit1 = digit1;
        this.digit2 = digit2;
        this.digit3 = digit3;
        this.digit4 = digit4;
        this.digit5 = digit5;
        this.digitViewLayout = digitViewLayout;
        this.hiddenDigitText = hiddenDigitText;
    }

    @NonNull
    public static DigitLayoutBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error below.
        int id;
        // Lookups go from digit0 to digit5, then hiddenDigitText. If digit3 is absent, id holds
        // R.id.digit3 at the break, and digit4, digit5 and hiddenDigitText are skipped.
        missingId: {
            id = R.id.digit0;
            EditText digit0 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (digit0 == null) {
                break missingId;
            }

            id = R.id.digit1;
            EditText digit1 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (digit1 == null) {
                break missingId;
            }

            id = R.id.digit2;
            EditText digit2 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (digit2 == null) {
                break missingId;
            }

            id = R.id.digit3;
            EditText digit3 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (digit3 == null) {
                break missingId;
            }

            id = R.id.digit4;
            EditText digit4 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (digit4 == null) {
                break missingId;
            }

            id = R.id.digit5;
            EditText digit5 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (digit5 == null) {
                break missingId;
            }

            // No lookup here: the root is cast and reused, so a non-LinearLayout root throws
            // ClassCastException at this step, before hiddenDigitText is checked.
            LinearLayout digitViewLayout = (LinearLayout) rootView;

            id = R.id.hiddenDigitText;
            EditText hiddenDigitText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (hiddenDigitText == null) {
                break missingId;
            }

            // This second cast of the same root repeats the one above and cannot fail once that
            // one has passed.
            return new DigitLayoutBinding((LinearLayout) rootView, digit0, digit1, digit2, digit3, digit4, digit5, digitViewLayout, hiddenDigitText);
        }
        // getResourceName gives the package:type/entry form of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DigitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DigitLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated LinearLayout, not the parent, comes back for bind;
        // a given parent still supplies layout params.
        View root = inflater.inflate(R.layout.digit_layout, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public final LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public final View getRoot() {
        return getRootView();
    }
}
