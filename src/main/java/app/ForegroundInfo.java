/*
 * Holds a notification id, a notification and a foreground service type as a value with final
 * fields, compared field by field. equals, hashCode and toString all use the same three fields. It
 * also has a static helper that builds a circular reveal animation for a CircularRevealWidget.
 */
package app;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Notification;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.google.android.material.circularreveal.CircularRevealWidget;

public final class ForegroundInfo {
    public final int foregroundServiceType;
    public final int notificationId;
    public final Notification notification;

    /**
     * On API 21 and later, the widget's reveal property animation and the platform circular reveal
     * run together in one AnimatorSet, starting from the widget's current reveal radius. Below API
     * 21 only the property animation is returned. On those newer versions the widget must be a
     * View and must already hold a RevealInfo, or this throws.
     */
    public static Animator createRevealAnimator(CircularRevealWidget revealWidget, float centerX, float centerY, float endRadius) {
        ObjectAnimator ofObject = ObjectAnimator.ofObject(revealWidget, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL, new CircularRevealWidget.RevealInfo[]{new CircularRevealWidget.RevealInfo(centerX, centerY, endRadius)});
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CircularRevealWidget.RevealInfo revealInfo = revealWidget.getRevealInfo();
            if (revealInfo != null) {
                float startRadius = revealInfo.radius;
                // Center coordinates are truncated to ints for the platform call, so 10.7 becomes
                // 10.
                Animator createCircularReveal = ViewAnimationUtils.createCircularReveal((View) revealWidget, (int) centerX, (int) centerY, startRadius, endRadius);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(new Animator[]{ofObject, createCircularReveal});
                return animatorSet;
            }
            throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
        }
        return ofObject;
    }

    public ForegroundInfo(int notificationId, Notification notification, int foregroundServiceType) {
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ForegroundInfo foregroundInfo = (ForegroundInfo) obj;
        if (this.notificationId != foregroundInfo.notificationId) {
            return false;
        }
        if (this.foregroundServiceType != foregroundInfo.foregroundServiceType) {
            return false;
        }
        // The notification must be non-null here and in hashCode, since both call methods on it.
        return this.notification.equals(foregroundInfo.notification);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31 multiplier: id 1 and type 2 give (1*31+2)*31 = 1023, plus the
        // notification's hash.
        return (((this.notificationId * 31) + this.foregroundServiceType) * 31) + this.notification.hashCode();
    }

    @Override
    public final String toString() {
        return "ForegroundInfo{mNotificationId=" + this.notificationId + ", mForegroundServiceType=" + this.foregroundServiceType + ", mNotification=" + this.notification + '}';
    }
}
