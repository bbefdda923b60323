package o;

import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.ui.special_mode.controller.TextSelectionController;

/**
 * Groups the listeners for entering or leaving selection mode and for selection changes.
 */
public interface TextSelectionCallbacks {
    interface TextSelectionModeListener {
        /**
         * Both mode callbacks receive the host whose action mode is involved.
         */
        void onEnterTextSelectionMode(TextSelectionController text);

        void onExitTextSelectionMode(TextSelectionController text);
    }

    interface TextSelectionChangeListener {
        // Called before the text selection is changed.
        boolean onBeforeTextSelectionChange(TextSelection oldTextSelection, TextSelection newTextSelection);

        // Called after the text selection was changed.
        void onAfterTextSelectionChange(TextSelection oldTextSelection, TextSelection newTextSelection);
    }
}
