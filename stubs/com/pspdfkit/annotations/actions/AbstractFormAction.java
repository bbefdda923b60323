// Stand-in for the PDF SDK's com.pspdfkit.annotations.actions.AbstractFormAction (the SDK is served by no registry):
// an action on the form fields it names (reset or submit), with the actions that run after it.
package com.pspdfkit.annotations.actions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class AbstractFormAction extends Action {
    private final List<String> fieldNames;

    protected AbstractFormAction(List<String> fieldNames, List<? extends Action> subActions) {
        super(subActions);
        this.fieldNames = fieldNames == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(fieldNames));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return fieldNames.equals(((AbstractFormAction) o).fieldNames);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fieldNames);
    }

    @Override
    public String toString() {
        return "fieldNames=" + fieldNames;
    }
}
