/*
 * Gives form elements with selectable options their option holder and a way to set the selected
 * indexes. The form field is returned cast to NativeFormOptionsHolder, and selection writes go to
 * the native form control reached through form.wrapper.
 */
package o;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.ik;

import forms.FormFieldInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectionWidget extends FormElement {
    /* package */ SelectionWidget(NativeFormOptionsHolder behaviour, Annotation source) {
        super(behaviour, source);
    }

    @Override
    public FormFieldInfo getFormField() {
        return getFormBehaviour();
    }

    /**
     * Sets the selected indexes, leaving the native control untouched when they are unchanged.
     */
    public final void setSelectedIndexes(List<Integer> list) {
        ik.a((Object) list, "selectedIndexes");
        // Returns early when the list equals the current selection element by element and in
        // order, so an unchanged selection is not written again.
        if (list.equals(form.wrapper.getNativeFormControl().getSelectedIndexes())) {
            return;
        }
        // The native setter takes an ArrayList, so an ArrayList is passed as is and any other List
        // is first copied into a new one.
        if (list instanceof ArrayList) {
            form.wrapper.getNativeFormControl().setSelectedIndexes((ArrayList) list);
        } else {
            form.wrapper.getNativeFormControl().setSelectedIndexes(new ArrayList<>(list));
        }
    }

    public NativeFormOptionsHolder getFormBehaviour() {
        // Calls the superclass getFormField, not the override above, so the two methods do not
        // call each other endlessly.
        return (NativeFormOptionsHolder) super.getFormField();
    }
}
