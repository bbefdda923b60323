/*
 * Dialog click handler that shows the survey view again (visibility 0 is VISIBLE), runs the
 * activity's access$5500 helper, then shows the current question.
 */
package app;

import android.content.DialogInterface;

import com.prirero.vibaa17.R;

final class InAppSurveyActivity$1 implements DialogInterface.OnClickListener {
    private InAppSurveyActivity activity;

    InAppSurveyActivity$1(InAppSurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The view is made visible before the question is shown in it.
        this.activity.findViewById(R.id.com_mixpanel_android_activity_survey_id).setVisibility(0);
        InAppSurveyActivity.access$5500(this.activity);
        this.activity.showQuestion(this.activity.currentQuestion);
    }
}
