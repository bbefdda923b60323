/*
 * Form field base that exposes the field's native choice options as FormOption wrappers, building
 * the list once from the native form control and returning that cached list on every later call.
 */
package o;

import forms.FormFieldInfo;
import com.pspdfkit.internal.jni.NativeFormField;
import com.pspdfkit.internal.jni.NativeFormOption;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeFormOptionsHolder extends FormFieldInfo {

    private List<FormOption> options;

    NativeFormOptionsHolder(int annotationType, NativeFormField nativeFormField) {
        super(annotationType, nativeFormField);
    }

    // Lazily wraps the native form options on first access.
    public final List<FormOption> getOptions() {
        // Locking on this makes concurrent first calls build the list only once and all see the
        // finished list.
        synchronized (this) {
            if (options == null) {
                ArrayList<NativeFormOption> nativeOptions = wrapper.getNativeFormControl().getOptions();
                // Sized to the native count; options are wrapped in native order.
                options = new ArrayList<>(nativeOptions.size());

                for (NativeFormOption option : nativeOptions) {
                    options.add(new FormOption(option));
                }
            }

            // The same mutable list is returned each time, so a caller's edits show in later
            // calls.
            return options;
        }
    }
}
