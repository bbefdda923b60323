/*
 * Wraps content in a frame that watches for a hidden gesture: three two-finger taps, each within
 * 200 ms of the last, open the diagnostic screen. onInterceptTouchEvent passes every event to
 * MultiTouchListener, which counts taps in tapCount. ResetHandler sets the count back to zero once
 * 200 ms pass with no new tap. If the user is not signed in, a sign-in dialog is built with this
 * layout as its OnPasswordMatchListener. onPasswordMatched then records sign-in in the shared
 * DiagnosticSignInState and starts the activity.
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.ui.elements.DiagnosticSignInDialogFragment;

import java.util.Arrays;
import java.util.List;

public class TouchInterceptLayout extends FrameLayout implements DiagnosticSignInDialogFragment.OnPasswordMatchListener {

    /**
     * One shared instance, so signing in through any layout skips the dialog for all of them.
     */
    protected static final DiagnosticSignInState signInMode = DiagnosticSignInState.INSTANCE;

    private   MultiTouchListener touchListener  = new MultiTouchListener();
    protected Handler            resetHandler   = new ResetHandler();
    protected int                tapCount       = 0;

    private List<String> ignoredTags = Arrays.asList("nav_document", "nav_slide");

    public TouchInterceptLayout(Context context) {
        super(context);
    }

    public TouchInterceptLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchInterceptLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true makes this frame take the event, so children do not handle the counted
        // tap.
        return touchListener.onTouch(getRootView(), ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public final void onPasswordMatched(Context context) {
        signInMode.setSignedIn(true);
        context.startActivity(new Intent(context, DiagnosticActivity.class));
    }

    public final class ResetHandler extends Handler {

        private TouchInterceptLayout layout = TouchInterceptLayout.this;

        protected ResetHandler() { }

        @Override
        public final void handleMessage(Message message) {
            layout.tapCount = 0;
        }
    }

    public final class MultiTouchListener implements OnTouchListener {

        private TouchInterceptLayout layout = TouchInterceptLayout.this;

        protected MultiTouchListener() { }

        @Override
        public final boolean onTouch(View v, MotionEvent event) {

            // Counts two-finger taps, detected when the second finger is lifted
            if (!(event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() == 2)) {
                return false;
            }

            Context baseContext = v.getContext();
            if (baseContext instanceof PrireRoActivity) {
                FragmentManager fm = ((PrireRoActivity) baseContext).getSupportFragmentManager();
                // Name of the top back-stack entry, or null when the stack is empty; ignoredTags
                // never holds null, so the tap then counts.
                String fragmentTag = fm.getBackStackEntryCount() > 0 ?
                        fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName() : null;

                if (layout.ignoredTags.contains(fragmentTag))
                    return false;
            }

            // Example: the first tap moves the count from 0 to 1 and the second from 1 to 2. The
            // third finds 2 and opens the screen. The count is not changed here, so the reset
            // queued by the second tap still sets it back to zero.
            if (layout.tapCount == 2) {

                // Ask for sign-in first unless already signed in, then open the diagnostic screen
                if (!signInMode.isSignedIn()) {
                    TouchInterceptLayout current = layout;
                    // Casts without a check, so this branch needs the layout's context to be a
                    // PrireRoActivity.
                    FragmentManager fm = ((PrireRoActivity) current.getContext()).getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    Fragment previous = fm.findFragmentByTag("diagnostic_sign_in_dialog");
                    // Removing any existing dialog with this tag in the same transaction stops
                    // repeated gestures from stacking dialogs.
                    if (previous != null) {
                        transaction.remove(previous);
                    }
                    DiagnosticSignInDialogFragment.newInstance(current).show(transaction, "diagnostic_sign_in_dialog");
                } else {
                    layout.getContext().startActivity(new Intent(layout.getContext(), DiagnosticActivity.class));
                }

                return true;
            }

            layout.tapCount++;

            // Handle tap count reset after delay
            layout.resetHandler.removeMessages(0);
            layout.resetHandler.sendEmptyMessageDelayed(0, 200);

            return true;
        }
    }
}
