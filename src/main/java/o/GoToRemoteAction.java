/*
 * A value type for an action that jumps to a page of an external PDF file. It holds the path and
 * page index and passes the follow-up actions to the superclass. Equality and hashing cover only
 * the path and the page index, with null paths handled by Objects, so follow-up actions never
 * affect them.
 */
package o;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v;
import com.pspdfkit.internal.va;

import java.util.List;
import java.util.Objects;

/**
 * Represents a "go to remote document" action.
 */
public final class GoToRemoteAction extends Action {
    /**
     * Path to the PDF file to navigate to.
     */
    public final String pdfPath;

    /**
     * Where to jump in the external PDF file.
     */
    public final int pageIndex;

    public GoToRemoteAction(String pdfPath, int pageIndex, List<Action> onExecute) {
        super(onExecute);
        this.pdfPath = pdfPath;
        this.pageIndex = pageIndex;
    }

    @Override
    public final ActionType getType() {
        return ActionType.GOTO_REMOTE;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GoToRemoteAction)) {
            return false;
        }
        GoToRemoteAction goToRemoteAction = (GoToRemoteAction) o;
        return this.pageIndex == goToRemoteAction.pageIndex && Objects.equals(this.pdfPath, goToRemoteAction.pdfPath);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal actions always get equal
        // hashes.
        return Objects.hash(this.pdfPath, Integer.valueOf(this.pageIndex));
    }

    @Override
    public final String toString() {
        return va.a(v.a("GoToRemoteAction{pdfPath='"), this.pdfPath, '\'', ", pageIndex=")
                .append(this.pageIndex).append("}").toString();
    }
}
