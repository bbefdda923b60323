/*
 * Binds the fragment_comment layout, a ScrollView root containing an input form: an EditText, a
 * send Button, a SwitchCompat and several TextViews and a LinearLayout. bind searches eight
 * required descendants by id in a fixed order. It throws a NullPointerException naming the first
 * one absent; otherwise it passes them, with the root cast to ScrollView, to the private
 * constructor. Both inflate overloads create the tree from the resource and delegate to bind, so
 * every path applies the same checks.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

public final class FragmentCommentBinding {
    /**
     * Root ScrollView; not searched for, only cast at the end of bind.
     */
    private final ScrollView rootView;

    public final Button buttonSendQuestion;

    public final EditText editQuestion;

    public final TextView errorMessage;

    public final TextView labelTo;

    public final TextView replier;

    public final LinearLayout replierContainer;

    public final TextView textAnonymous;

    public final SwitchCompat toggleAnonymous;

    /**
     * Private; only bind constructs instances, after all eight lookups have succeeded.
     */
    private FragmentCommentBinding(ScrollView rootView, Button buttonSendQuestion,
            EditText editQuestion, TextView errorMessage, TextView labelTo, TextView replier,
            LinearLayout replierContainer, TextView textAnonymous,
            SwitchCompat toggleAnonymous) {
        this.rootView = rootView;
        this.buttonSendQuestion = buttonSendQuestion;
        this.editQuestion = editQuestion;
        this.errorMessage = errorMessage;
        this.labelTo = labelTo;
        this.replier = replier;
        this.replierContainer = replierContainer;
        this.textAnonymous = textAnonymous;
        this.toggleAnonymous = toggleAnonymous;
    }

    public final View getRoot() {
        return getRootLayout();
    }

    public final ScrollView getRootLayout() {
        return rootView;
    }

    /**
     * Inflates with no parent, leaving the root without container layout params and unattached.
     */
    public static FragmentCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCommentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation. The attach below is a
        // separate step and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each found view is cast to its declared type, such as EditText or SwitchCompat. A view with
     * the right id but another type fails with ClassCastException, while an absent one leads to
     * the NullPointerException below.
     */
    public static FragmentCommentBinding bind(View rootView) {
        int id;
        // Breaks out with the id of the first missing view.
        missingId: {
            id = R.id.button_send_question;
            Button buttonSendQuestion = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonSendQuestion == null) {
                break missingId;
            }

            id = R.id.edit_question;
            EditText editQuestion = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editQuestion == null) {
                break missingId;
            }

            id = R.id.error_message;
            TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.label_to;
            TextView labelTo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelTo == null) {
                break missingId;
            }

            id = R.id.replier;
            TextView replier = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (replier == null) {
                break missingId;
            }

            id = R.id.replier_container;
            LinearLayout replierContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (replierContainer == null) {
                break missingId;
            }

            id = R.id.text_anonymous;
            TextView textAnonymous = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textAnonymous == null) {
                break missingId;
            }

            // Last lookup. If it fails, the message names toggle_anonymous even though the seven
            // earlier views were found.
            id = R.id.toggle_anonymous;
            SwitchCompat toggleAnonymous = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (toggleAnonymous == null) {
                break missingId;
            }

            // The root is cast here, after the searches, so a non-ScrollView root is reported only
            // once every child was found.
            return new FragmentCommentBinding((ScrollView) rootView, buttonSendQuestion, editQuestion, errorMessage, labelTo, replier, replierContainer, textAnonymous, toggleAnonymous);
        }
        // getResourceName runs only on the failure path and resolves id through rootView's
        // resources to build the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
