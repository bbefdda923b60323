package app;

import android.content.DialogInterface;

final class InAppSurveyActivity$10 implements DialogInterface.OnClickListener {
    private InAppSurveyActivity activity;

    InAppSurveyActivity$10(InAppSurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
