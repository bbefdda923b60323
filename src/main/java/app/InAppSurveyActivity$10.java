/*
 * Dialog click handler that finishes the survey activity. The which argument is ignored, so every
 * button in the dialog closes it.
 */
package app;

import android.content.DialogInterface;

import com.mixpanel.android.surveys.SurveyActivity;

final class InAppSurveyActivity$10 implements DialogInterface.OnClickListener {
    private SurveyActivity activity;

    InAppSurveyActivity$10(SurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
