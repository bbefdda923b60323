/*
 * Text form field whose getters read the editing contents and text flags of the element's form
 * control on each call, caching nothing. isScrollable and isSpellCheckEnabled return true unless
 * the matching do-not flag is set. isPassword and isMultiLine return true only when their flag is
 * set.
 */
package o;

import app.FormFieldCore;
import forms.FormFieldInfo;
import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.jni.NativeFormTextFlags;

public class TextFormField extends FormFieldCore {
    TextFormField(TextFormElement element, FormFieldInfo context) {
        super(element, context);
    }

    public final String getEditingContents() {
        // The casts assume getFormElement returns the TextFormElement passed to the constructor.
        return ((TextFormElement) super.getFormElement()).formControl.getNativeFormField().getEditingContents();
    }

    public final boolean isPassword() {
        return ((TextFormElement) super.getFormElement()).formControl.getTextFlags().contains(NativeFormTextFlags.PASSWORD);
    }

    public final boolean isScrollable() {
        return !((TextFormElement) super.getFormElement()).formControl.getTextFlags().contains(NativeFormTextFlags.DO_NOT_SCROLL);
    }

    public final boolean isSpellCheckEnabled() {
        return !((TextFormElement) super.getFormElement()).formControl.getTextFlags().contains(NativeFormTextFlags.DO_NOT_SPELL_CHECK);
    }

    public final boolean isMultiLine() {
        return ((TextFormElement) super.getFormElement()).formControl.getTextFlags().contains(NativeFormTextFlags.MULTI_LINE);
    }

    @Override // app.FormFieldCore
    public final FormType getType() {
        return FormType.TEXT;
    }

    public final TextFormElement getTextFormElement() {
        return (TextFormElement) super.getFormElement();
    }
}
