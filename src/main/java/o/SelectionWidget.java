package o;

import com.pspdfkit.internal.ik;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectionWidget extends FormWidget {
    /* package */ SelectionWidget(SelectionFormBehaviour behaviour, WidgetSource source) {
        super(behaviour, source);
    }

    /**
     * Returns the narrowed behaviour from getFormBehaviour.
     */
    @Override
    public FormBehaviour getBehaviour() {
        return getFormBehaviour();
    }

    /**
     * Sets the selected indexes, leaving the native control untouched when they are unchanged.
     */
    public final void setSelectedIndexes(List<Integer> list) {
        ik.a((Object) list, "selectedIndexes");
        // List.equals compares size and order, so the same indexes in a different order still
        // reach the native control.
        if (list.equals(formField.nativeField.getNativeFormControl().getSelectedIndexes())) {
            return;
        }
        // The native setter takes an ArrayList, so any other List type is copied into one first.
        if (list instanceof ArrayList) {
            formField.nativeField.getNativeFormControl().setSelectedIndexes((ArrayList) list);
        } else {
            formField.nativeField.getNativeFormControl().setSelectedIndexes(new ArrayList<>(list));
        }
    }

    public SelectionFormBehaviour getFormBehaviour() {
        return (SelectionFormBehaviour) super.getBehaviour();
    }
}
