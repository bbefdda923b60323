/*
 * Sends paste actions and drops from outside this activity to a view's receive-content handling
 * below Android S, but only for views that declared MIME types they accept. Each entry returns
 * true when it has dealt with the event and false to leave it alone. Drops need the hosting
 * Activity, found by walking the context chain, to request drag-and-drop permissions.
 */
package o;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

final class TextDragPasteHelper {
    static boolean handlePaste(TextView textView, int i) {
        // Only paste and paste-as-plain-text are taken. On S and later, or for a view with no
        // accepted MIME types, the method returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || ViewCompat.getOnReceiveContentMimeTypes(textView) == null || (i != android.R.id.paste && i != android.R.id.pasteAsPlainText)) {
            return false;
        }
        ClipboardManager clipboardManager = (ClipboardManager) textView.getContext().getSystemService("clipboard");
        ClipData primaryClip = clipboardManager == null ? null : clipboardManager.getPrimaryClip();
        if (primaryClip != null && primaryClip.getItemCount() > 0) {
            ViewCompat.performReceiveContent(textView, new ContentInfoCompat.Builder(primaryClip, ContentInfoCompat.SOURCE_CLIPBOARD).setFlags(i != android.R.id.paste ? ContentInfoCompat.FLAG_CONVERT_TO_PLAIN_TEXT : 0).build());
        }
        // Returns true even with an empty clipboard, so the paste counts as handled though nothing
        // was inserted.
        return true;
    }

    static boolean handleDrag(View view, DragEvent dragEvent) {
        // A null local state means the drag did not start in this activity. Version N is the floor
        // because the drop path requests drag-and-drop permissions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && dragEvent.getLocalState() == null && ViewCompat.getOnReceiveContentMimeTypes(view) != null) {
            Activity findActivity = findActivity(view);
            if (findActivity == null) {
                return false;
            }
            if (dragEvent.getAction() == DragEvent.ACTION_DRAG_STARTED) {
                // At drag start only a non-TextView claims the drag; a TextView returns false
                // here.
                return !(view instanceof TextView);
            }
            if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
                return view instanceof TextView ? DragHelper.dropOnTextView(dragEvent, (TextView) view, findActivity) : DragHelper.dropOnView(dragEvent, view, findActivity);
            }
        }
        return false;
    }

    static Activity findActivity(View view) {
        Context context = view.getContext();
        // Unwraps ContextWrapper layers until an Activity appears. A chain ending in a
        // non-Activity yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    static final class DragHelper {
        static boolean dropOnTextView(DragEvent dragEvent, TextView textView, Activity activity) {
            activity.requestDragAndDropPermissions(dragEvent);
            int offsetForPosition = textView.getOffsetForPosition(dragEvent.getX(), dragEvent.getY());
            // The cursor move to the drop point and the insertion share one batch edit, and the
            // finally block ends the batch even if insertion throws. The cast requires the view's
            // text to be Spannable.
            textView.beginBatchEdit();
            try {
                Selection.setSelection((Spannable) textView.getText(), offsetForPosition);
                ViewCompat.performReceiveContent(textView, new ContentInfoCompat.Builder(dragEvent.getClipData(), ContentInfoCompat.SOURCE_DRAG_AND_DROP).build());
                return true;
            } finally {
                textView.endBatchEdit();
            }
        }

        static boolean dropOnView(DragEvent dragEvent, View view, Activity activity) {
            activity.requestDragAndDropPermissions(dragEvent);
            ViewCompat.performReceiveContent(view, new ContentInfoCompat.Builder(dragEvent.getClipData(), ContentInfoCompat.SOURCE_DRAG_AND_DROP).build());
            return true;
        }
    }
}
