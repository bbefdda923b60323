package o;

import android.view.ViewGroup;

/** Ends a focus indication: the view fades out and then leaves its parent. */
final class FocusFinishTask implements Runnable {
    private final CameraFocusView view;

    FocusFinishTask(CameraFocusView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.animate().alpha(0f).setDuration(200).withEndAction(() -> {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        });
    }
}
