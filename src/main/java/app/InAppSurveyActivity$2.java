/*
 * Click handler for an in-app notification button. It opens the button's link when one is set and
 * records a "$campaign_open" event. It then closes the activity and releases its display state by
 * intent id.
 */
package app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mixpanel.android.mpmetrics.InAppButton;
import com.mixpanel.android.mpmetrics.InAppNotification;
import com.mixpanel.android.mpmetrics.UpdateDisplayState;

final class InAppSurveyActivity$2 implements View.OnClickListener {
    private InAppSurveyActivity activity;
    private InAppButton button;
    private InAppNotification notification;

    InAppSurveyActivity$2(InAppSurveyActivity activity, InAppButton button, InAppNotification notification) {
        this.activity = activity;
        this.button = button;
        this.notification = notification;
    }

    // Opens the button's link (if any), tracks the open, then closes the activity.
    @Override
    public final void onClick(View v) {
        // A null or empty link skips straight to closing.
        if (this.button.write != null && this.button.write.length() > 0) {
            Uri uri;
            try {
                uri = Uri.parse(this.button.write);
            } catch (IllegalArgumentException e) {
                InAppLinkLog.invalidUri();
                return;
            }
            try {
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                this.activity.startActivity(intent);
                // Tracking runs only after startActivity succeeds, so a link with no handling
                // activity records no open.
                this.activity.mixpanel.AudioAttributesCompatParcelizer.IconCompatParcelizer("$campaign_open", this.notification);
            } catch (ActivityNotFoundException e2) {
                InAppLinkLog.activityNotFound();
            }
        }
        this.activity.finish();
        // Runs after finish on both the no-link path and the opened path.
        UpdateDisplayState.read(this.activity.intentId);
    }
}
