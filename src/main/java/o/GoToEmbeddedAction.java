/*
 * A value type for an action that jumps to a page of an embedded PDF. It holds the path, the page
 * index and whether to open a new window, and passes the follow-up actions to the superclass.
 * equals and hashCode use only these three fields, so two actions that differ only in their
 * follow-up actions compare equal. toString prints the same three fields.
 */
package o;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v;
import com.pspdfkit.internal.va;

import java.util.List;

/**
 * Represents a "go to embedded document" action.
 */
public final class GoToEmbeddedAction extends Action {
    /**
     * Path to the PDF file to navigate to.
     */
    public final String pdfPath;

    /**
     * Where to jump in the embedded document.
     */
    public final int pageIndex;

    /**
     * If the file is opened in a new window (true) or the current window (false).
     */
    public final boolean newWindow;

    public GoToEmbeddedAction(String pdfPath, int pageIndex, boolean newWindow, List<Action> onExecute) {
        super(onExecute);
        this.pdfPath = pdfPath;
        this.pageIndex = pageIndex;
        this.newWindow = newWindow;
    }

    @Override
    public final ActionType getType() {
        return ActionType.GOTO_EMBEDDED;
    }

    @Override
    public final boolean equals(Object o) {
        // z starts true and is cleared only when the paths differ; two null paths count as equal.
        boolean z = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof GoToEmbeddedAction)) {
            return false;
        }
        GoToEmbeddedAction goToEmbeddedAction = (GoToEmbeddedAction) o;
        if (this.pageIndex != goToEmbeddedAction.pageIndex) {
            return false;
        }
        if (this.newWindow != goToEmbeddedAction.newWindow) {
            return false;
        }
        String str = this.pdfPath;
        String str2 = goToEmbeddedAction.pdfPath;
        if (str != null) {
            if (!str.equals(str2)) {
                z = false;
            }
        } else if (str2 != null) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        String str = this.pdfPath;
        int hashCode = str != null ? str.hashCode() : 0;
        // With a null path, pageIndex 2 and newWindow true, this gives ((0 * 31) + 2) * 31 = 62,
        // plus 1, so 63.
        int i3 = ((hashCode * 31) + this.pageIndex) * 31;
        if (this.newWindow) {
            i = 1;
        }
        return i3 + i;
    }

    @Override
    public final String toString() {
        return va.a(v.a("GoToEmbeddedAction{pdfPath='"), this.pdfPath, '\'', ", pageIndex=")
                .append(this.pageIndex).append(", newWindow=").append(this.newWindow).append("}").toString();
    }
}
