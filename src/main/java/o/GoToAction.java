/*
 * Action that points to a page index and reports ActionType.GOTO; equals, hashCode and toString
 * use only pageIndex, so any child action list passed to the superclass is not compared.
 */
package o;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v;

import java.util.List;

public final class GoToAction extends Action {
    public final int pageIndex;

    @Override
    public final ActionType getType() {
        return ActionType.GOTO;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoToAction)) {
            return false;
        }
        return this.pageIndex == ((GoToAction) obj).pageIndex;
    }

    @Override
    public final int hashCode() {
        // The hash is the page index itself, which keeps it consistent with equals.
        return this.pageIndex;
    }

    @Override
    public final String toString() {
        StringBuilder sb = v.a("GoToAction{pageIndex=");
        sb.append(this.pageIndex);
        sb.append('}');
        return sb.toString();
    }

    public GoToAction(int i) {
        this.pageIndex = i;
    }

    public GoToAction(int i, List<Action> list) {
        super(list);
        this.pageIndex = i;
    }
}
