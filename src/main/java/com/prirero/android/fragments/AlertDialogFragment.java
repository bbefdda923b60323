/*
 * Dialog fragment that builds an AlertDialog from fields set before it is shown: a title, a
 * message, and either up to three configured buttons, a single dismiss button, or a default
 * "general.dismiss" button. Configured buttons map by list index: 0 is negative, 1 is neutral, 2
 * is positive. ButtonClickListener maps a click back to its button map and calls the matching
 * overridable hook. It then builds a PrireRoFunction from the button's "target", runs it against
 * the parent nav fragment or this dialog, and dismisses. Functions flagged as before-start without
 * UI also send a local "before_start_executed" broadcast.
 */
package com.prirero.android.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.prirero.android.functions.PrireRoFunction;
import com.prirero.android.utils.RenderValues;

import java.util.List;
import java.util.Map;

import androidx.appcompat.app.AlertDialog;
import o.FunctionFactory;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import common.StringResourcesProvider;
import o.AppLogger;
import common.TemplateRenderer;

/**
 * Helper class to create proper alert dialog and run specified buttons actions
 */
public class AlertDialogFragment extends DialogFragment {

    protected static final String TAG = AlertDialogFragment.class.getSimpleName();

    // DialogFragment constructor should be empty!

    protected String mTitle;
    protected String mMessage;
    protected String mSingleButtonText;
    /**
     * Entries past index 2 are never shown or read.
     */
    protected List<Map<String, Object>> mButtons; // can have only 3 buttons!
    protected boolean mBeforeStart = false;
    /**
     * Used only to render a string "target" at click time; button titles are rendered with a
     * separate, empty value set.
     */
    protected RenderValues mMappings = new RenderValues();

    private Fragment parentNavFragment;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        ButtonClickListener listener = new ButtonClickListener();

        // A fresh empty value set, so templates in button titles render with no values supplied.
        RenderValues buttonMappings = new RenderValues();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

        if (!TextUtils.isEmpty(mTitle)) {
            dialogBuilder.setTitle(mTitle);
        }

        if (!TextUtils.isEmpty(mMessage)) {
            dialogBuilder.setMessage(mMessage);
        }

        if(mButtons != null) {
            try{
                if (mButtons.size() > 0) {
                    Object title = mButtons.get(0).get("title");
                    // A button with no "title" still appears, with its label rendered from "".
                    dialogBuilder.setNegativeButton(
                            TemplateRenderer.render(title != null ? title.toString() : "", buttonMappings), listener);
                }

                if (mButtons.size() > 1) {
                    Object title = mButtons.get(1).get("title");
                    dialogBuilder.setNeutralButton(
                            TemplateRenderer.render(title != null ? title.toString() : "", buttonMappings), listener);
                }

                if (mButtons.size() > 2) {
                    Object title = mButtons.get(2).get("title");
                    dialogBuilder.setPositiveButton(
                            TemplateRenderer.render(title != null ? title.toString() : "", buttonMappings), listener);
                }

            } catch (Exception ex) {
                AppLogger.error(TAG, "Unable to add buttons to dialog", ex);
            }
        } else if (mSingleButtonText != null){
            // The single and default buttons dismiss directly and never go through
            // ButtonClickListener or the hooks.
            dialogBuilder.setNeutralButton(mSingleButtonText,
                    (dialog, which) -> dialog.dismiss());
        } else {
            dialogBuilder.setNegativeButton(StringResourcesProvider.getInstance().getString("general.dismiss"),
                    (dialog, which) -> dialog.dismiss());
        }

        return dialogBuilder.create();
    }

    @Override
    public void onDestroyView() {
        // For a retained fragment, clearing the dismiss message keeps the dialog from dismissing
        // itself when its view is torn down during a configuration change.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    public void setButtons(List<Map<String, Object>> buttons) {
        this.mButtons = buttons;
    }

    public void setBeforeStart(boolean beforeStart) {
        this.mBeforeStart = beforeStart;
        // Passing false later does not make the dialog cancelable again.
        if (this.mBeforeStart) {
            setCancelable(false);
        }
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setSingleButton(String mSingleButtonText) {
        this.mSingleButtonText = mSingleButtonText;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setParentNavFragment(Fragment parentNavFragment) {
        this.parentNavFragment = parentNavFragment;
    }

    public Fragment getParentNavFragment() {
        return parentNavFragment;
    }

    /**
     * No-op hooks for subclasses. Each runs before the button's target function is built and
     * executed.
     */
    protected void onPositiveButtonClick(DialogInterface dialog) {
    }

    protected void onNeutralButtonClick(DialogInterface dialog) {
    }

    protected void onNegativeButtonClick(DialogInterface dialog) {
    }

    final class ButtonClickListener implements DialogInterface.OnClickListener {

        private AlertDialogFragment owner;

        ButtonClickListener() {
            owner = AlertDialogFragment.this;
        }

        /**
         * Only attached to configured buttons, so mButtons is non-null and holds the index looked
         * up for whichever button was clicked.
         */
        @Override
        public final void onClick(DialogInterface dialog, int which) {

            Map<String, Object> selectedButton = null;

            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    owner.onPositiveButtonClick(dialog);
                    selectedButton = owner.mButtons.get(2);
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    owner.onNegativeButtonClick(dialog);
                    selectedButton = owner.mButtons.get(0);
                    break;

                case DialogInterface.BUTTON_NEUTRAL:
                    owner.onNeutralButtonClick(dialog);
                    selectedButton = owner.mButtons.get(1);
                    break;
            }

            if (selectedButton != null) {
                try {
                    Object o = selectedButton.get("target");
                    PrireRoFunction func;
                    // A map target is built directly. Any other value is turned into text (null
                    // becomes ""), rendered with mMappings, and parsed as a template, with
                    // mBeforeStart passed along.
                    if (o instanceof Map) {
                        func = FunctionFactory.fromMap((Map<String, Object>) o).build();
                    } else {
                        String renderedTarget = TemplateRenderer.render(o == null ? "" : o.toString(), owner.mMappings);
                        func = FunctionFactory.fromTemplate(renderedTarget, owner.mBeforeStart).build();
                    }

                    // The function runs in the context of the parent nav fragment when one was
                    // set, otherwise in this dialog.
                    func.execute(owner.parentNavFragment != null ? owner.parentNavFragment : owner);

                    if (func.isBeforeStartFunctionWithoutUi()) {
                        Intent intent = new Intent("before_start_executed");
                        LocalBroadcastManager.getInstance(owner.getActivity()).sendBroadcast(intent);
                    }

                } catch (Exception e) {
                    AppLogger.error(TAG, "Unable to execute button template!", e);
                }
            }

            // Dismisses even when building or running the target failed.
            dialog.dismiss();
        }

    }

}
