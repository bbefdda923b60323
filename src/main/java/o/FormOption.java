/*
 * An immutable value and label pair, copied from a native form option when it is built. Equality,
 * hashing and the string form all use both strings.
 */
package o;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.jni.NativeFormOption;

public final class FormOption {
  /**
   * No getter exposes this field, so it is visible only through equals, hashCode and toString.
   */
  @NonNull private final String value;

  @NonNull public final String label;

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FormOption)) {
      return false;
    }

    final FormOption that = (FormOption) o;
    return value.equals(that.value) && label.equals(that.label);
  }

  @Override
  public final int hashCode() {
    int result = value.hashCode();
    result = 31 * result + label.hashCode();
    return result;
  }

  @NonNull
  @Override
  public final String toString() {
    return "FormOption{" + "value='" + value + '\'' + ", label='" + label + '\'' + '}';
  }

  /**
   * Package-private, so only code in package o creates options. Both strings are read once here.
   */
  FormOption(NativeFormOption nativeFormOption) {
    value = nativeFormOption.getValue();
    label = nativeFormOption.getLabel();
  }
}
