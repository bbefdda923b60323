/*
 * Represents a form action of the reset kind: the constructor hands field names and linked actions
 * to the superclass and keeps one extra flag, excludeFormFields. Equality, hashing and the text
 * form each combine the superclass's result with that flag.
 */
package common;

import com.pspdfkit.annotations.actions.AbstractFormAction;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v;

import java.util.List;
import java.util.Objects;

/**
 * Action that resets form fields.
 */
public final class ResetFormActionImpl extends AbstractFormAction {
    public final boolean excludeFormFields;

    @Override
    public final ActionType getType() {
        return ActionType.RESET_FORM;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResetFormActionImpl)) return false;
        // Superclass state has to match too; the flag alone does not make two actions equal.
        if (!super.equals(o)) return false;
        ResetFormActionImpl that = (ResetFormActionImpl) o;
        return excludeFormFields == that.excludeFormFields;
    }

    @Override
    public final int hashCode() {
        // Mixes the flag into the superclass hash so it agrees with equals.
        return Objects.hash(super.hashCode(), excludeFormFields);
    }

    @Override
    public final String toString() {
        return v.a("ResetFormAction{")
                .append(super.toString())
                .append(", excludeFormFields=")
                .append(excludeFormFields)
                .append("}")
                .toString();
    }

    public ResetFormActionImpl(List<String> fieldNames, boolean excludeFormFields, List<Action> linkedActions) {
        super(fieldNames, linkedActions);
        this.excludeFormFields = excludeFormFields;
    }

}
