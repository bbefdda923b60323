/*
 * Builds an annotation editing dialog from fragment arguments: onCreateDialog reads a title, hint
 * and starting text from the arguments bundle, puts them into an AnnotationEditText, and hands
 * that field to getDialogBuilder. getDialogBuilder wraps the field in a full-size ScrollView and
 * adds OK and cancel buttons. Subclasses override getDialogBuilder to change the buttons while
 * keeping the field setup. The arguments must be set before the dialog is created.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;

import common.AnnotationEditText;
import androidx.appcompat.app.AlertDialog;
import common.StringResourcesProvider;

@SuppressWarnings("WeakerAccess")
public class NewAnnotationDialog extends DialogFragment {

    /**
     * Keys for the arguments bundle; a caller stores the title, hint and initial text under them
     * before showing the fragment.
     */
    public static final String ANNOTATION_TITLE_ARG = "ANNOTATION_TITLE_ARG";
    public static final String ANNOTATION_HINT_ARG = "ANNOTATION_HINT_ARG";
    public static final String ANNOTATION_TEXT_ARG = "ANNOTATION_TEXT_ARG";

    private String annotationTitleArg;
    private String annotationHintArg;
    private String annotationTextArg;

    private NewAnnotationDialog.NewAnnotationListener annotationDialogListener;

    public interface NewAnnotationListener {
    }

    public NewAnnotationDialog() {
        /*Default public constructor*/
    }

    public void setNewAnnotationListener(NewAnnotationListener newAnnotationListener) {
        this.annotationDialogListener = newAnnotationListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // getArguments() must be non-null here, so the fragment needs an arguments bundle; a
        // missing key only yields a null title, hint or text.
        annotationTitleArg = getArguments().getString(ANNOTATION_TITLE_ARG);
        annotationHintArg = getArguments().getString(ANNOTATION_HINT_ARG);
        annotationTextArg = getArguments().getString(ANNOTATION_TEXT_ARG);


        // The field is created with the activity as context and no attributes, then filled from
        // the arguments before the builder is requested, so overrides of getDialogBuilder receive
        // it already populated.
        final AnnotationEditText annotationEditText = new AnnotationEditText(getActivity(), null);
        annotationEditText.setHint(annotationHintArg);
        annotationEditText.setText(annotationTextArg);
        AlertDialog.Builder builder = getDialogBuilder(annotationEditText);
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Returns a builder rather than a dialog so subclasses can chain more setters on it before
     * onCreateDialog calls create().
     */
    protected AlertDialog.Builder getDialogBuilder(final AnnotationEditText annotationEditText) {
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        scrollView.addView(annotationEditText);
        // The watcher reads the listener field through this reference each time the text changes,
        // so a listener set after the dialog was built is still seen.
        final NewAnnotationDialog dialog = this;
        annotationEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                if (dialog.annotationDialogListener != null) {
                    NewAnnotationListener listener = dialog.annotationDialogListener;
                }
            }

            @Override
            public final void afterTextChanged(Editable s) {

            }
        });
        // A second reference to this fragment is needed because each click handler's own parameter
        // is also named dialog and would hide the first one.
        final NewAnnotationDialog dialog1 = this;
        return new AlertDialog.Builder(getActivity())
                .setTitle(annotationTitleArg)
                .setView(scrollView)
                .setPositiveButton(StringResourcesProvider.getInstance().getString("general.ok"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                // OK reads the current text only when a listener is set; the
                                // cancel handler below does the same null check without reading
                                // the text.
                                if (dialog1.annotationDialogListener != null) {
                                    NewAnnotationListener listener = dialog1.annotationDialogListener;
                                    annotationEditText.getText();
                                }
                            }
                        })
                .setNegativeButton(StringResourcesProvider.getInstance().getString("general.cancel"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                if (dialog1.annotationDialogListener != null) {
                                    NewAnnotationListener listener = dialog1.annotationDialogListener;
                                }
                            }
                        });
    }




    @Override
    public void onDestroyView() {
        // For a retained fragment, clearing the dismiss message keeps the dialog from being
        // dismissed when its view is destroyed, so it can be shown again after the activity is
        // recreated.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }


}
