/*
 * Represents a JavaScript-type action whose identity is its script text. The constructor turns a
 * null script into an empty string, so equals and hashCode can dereference it without a null
 * check.
 */
package o;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionType;

import java.util.List;

public final class JavaScriptAction extends Action
{
    public final String script;
    
    @Override
    public final ActionType getType() {
        return ActionType.JAVASCRIPT;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Only the script is compared; the action list handed to the superclass is ignored, so two
        // actions with equal scripts but different lists are equal.
        return this == o || (o instanceof JavaScriptAction && this.script.equals(((JavaScriptAction)o).script));
    }
    
    @Override
    public final int hashCode() {
        return this.script.hashCode();
    }
    
    public JavaScriptAction(final String s, final List<Action> list) {
        super(list);
        String script = s;
        if (s == null) {
            script = "";
        }
        this.script = script;
    }
}
