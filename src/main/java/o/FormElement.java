/*
 * Pairs a widget annotation with the form field information it belongs to, and answers name
 * queries through that field. Both name getters first check that this element appears in the
 * field's pagesOrEmpty() collection. Only then do they ask the field's native form field for a
 * name keyed by an integer taken from the widget's properties. Equality and hashing combine the
 * widget and the field, so two elements match only when both are equal.
 */
package o;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.ik;

import forms.FormFieldInfo;

public abstract class FormElement {

  @NonNull public final Annotation widgetData;
  @NonNull public final FormFieldInfo form;

  // Empty when this element is not part of its form field.
  @NonNull
  public final String getFullyQualifiedName() {
    final FormFieldInfo form = this.form;
    ik.a(this, "formElement");
    return form.pagesOrEmpty().contains(this)
        ? form.wrapper.getNativeFormField()
            .getFQNForAnnotationWidgetId(widgetData.getProperties().a(0, Integer.MIN_VALUE).intValue())
        : "";
  }

  // Empty when this element is not part of its form field.
  @NonNull
  public final String getName() {
    final FormFieldInfo form = this.form;
    ik.a(this, "formElement");
    return form.pagesOrEmpty().contains(this)
        ? form.wrapper.getNativeFormField()
            .getNameForAnnotationWidgetId(widgetData.getProperties().a(0, Integer.MIN_VALUE).intValue())
        : "";
  }

  protected FormElement(@NonNull FormFieldInfo form, @NonNull Annotation widgetData) {
    this.form = form;
    this.widgetData = widgetData;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FormElement)) {
      return false;
    }
    final FormElement that = (FormElement) o;
    // Must stay consistent with hashCode below, which mixes the same two fields.
    return widgetData.equals(that.widgetData) && form.equals(that.form);
  }

  @Override
  public int hashCode() {
    int result = widgetData.hashCode();
    result = 31 * result + form.hashCode();
    return result;
  }

  /**
   * These links are public, mutable and left out of equals and hashCode, so changing them never
   * changes equality or set membership.
   */
  public FormElement parentElement;
  public FormElement childElement;

  public abstract FormType getFormType();

  public FormFieldInfo getFormField() {
    return form;
  }
}
