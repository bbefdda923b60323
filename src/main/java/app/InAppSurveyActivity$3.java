/*
 * Carousel callback for a submitted answer: it records the answer with its prompt id through
 * access$6000, then moves to the next question.
 */
package app;

import com.mixpanel.android.mpmetrics.Survey;
import com.mixpanel.android.surveys.CardCarouselLayout;

final class InAppSurveyActivity$3 implements CardCarouselLayout.RemoteActionCompatParcelizer {
    private InAppSurveyActivity activity;

    InAppSurveyActivity$3(InAppSurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void AudioAttributesCompatParcelizer(Survey.RemoteActionCompatParcelizer answer, String promptId) {
        // The answer is recorded before showNextQuestion changes the question.
        InAppSurveyActivity.access$6000(this.activity, answer, promptId);
        this.activity.showNextQuestion();
    }
}
