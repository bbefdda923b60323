package o;

import com.google.gson.JsonElement;
import com.google.gson.internal.LazilyParsedNumber;

import java.math.BigInteger;
import java.util.Objects;

/**
 * A class representing a JSON primitive value.
 */
public final class JsonScalar extends JsonElement {
  /**
   * Holds a Boolean, Number or String; each constructor rejects null with a NullPointerException.
   */
  public final Object value;

  /**
   * Create a primitive containing a boolean value.
   *
   * @param bool the value to create the primitive with.
   */
  public JsonScalar(Boolean bool) {
    value = Objects.requireNonNull(bool);
  }

  /**
   * Create a primitive containing a {@link Number}.
   *
   * @param number the value to create the primitive with.
   */
  public JsonScalar(Number number) {
    value = Objects.requireNonNull(number);
  }

  /**
   * Create a primitive containing a String value.
   *
   * @param string the value to create the primitive with.
   */
  public JsonScalar(String string) {
    value = Objects.requireNonNull(string);
  }

  /** A scalar can't change, so it is its own copy. */
  @Override
  public JsonScalar deepCopy() {
    return this;
  }

  /**
   * Returns this element as a boolean value.
   *
   * @return this element as a primitive boolean value.
   */
  @Override
  public boolean getAsBoolean() {
    // Non-Boolean values are parsed from their string form, so only "true" (any case) gives true
    // and anything else, such as "yes" or 1, gives false.
    return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(getAsString());
  }

  /**
   * Returns this element as a {@link Number}.
   *
   * @return this element as a {@link Number}; a String value is wrapped in a {@link LazilyParsedNumber}.
   */
  @Override
  public Number getAsNumber() {
    // A String is wrapped without parsing, so a malformed number fails only when a numeric
    // accessor is called.
    return value instanceof String ? new LazilyParsedNumber((String) value) : (Number) value;
  }

  /**
   * Returns this element as a String value.
   *
   * @return this element as a String value.
   */
  @Override
  public String getAsString() {
    if (value instanceof Number) {
      return getAsNumber().toString();
    } else if (value instanceof Boolean) {
      return ((Boolean) value).toString();
    } else {
      return (String) value;
    }
  }

  /**
   * Convenience method to get this element as a primitive long.
   *
   * @return get this element as a primitive long value.
   * @throws NumberFormatException if the value contained is not a valid long.
   */
  @Override
  public long getAsLong() {
    // A Number is truncated (3.9 gives 3), but a String is parsed strictly, so "3.9" throws
    // NumberFormatException.
    return value instanceof Number ? getAsNumber().longValue() : Long.parseLong(getAsString());
  }

  /**
   * Convenience method to get this element as a primitive int.
   *
   * @return get this element as a primitive int value.
   * @throws NumberFormatException if the value contained is not a valid int.
   */
  @Override
  public int getAsInt() {
    return value instanceof Number ? getAsNumber().intValue() : Integer.parseInt(getAsString());
  }

  @Override
  public int hashCode() {
    if (value == null) {
      return 31;
    }

    // Integral types hash by their long value, so Integer 5 and Long 5 hash alike, as equals
    // requires.
    if (isIntegral(this)) {
      long value = getAsNumber().longValue();
      return (int) (value ^ (value >>> 32));
    }
    if (value instanceof Number) {
      // Other numbers hash by their double bits; doubleToLongBits maps every NaN to one pattern,
      // matching equals treating NaN as equal.
      long value = Double.doubleToLongBits(getAsNumber().doubleValue());
      return (int) (value ^ (value >>> 32));
    }
    return value.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    JsonScalar other = (JsonScalar) obj;
    if (value == null) {
      return other.value == null;
    }
    // Integral values compare as longs, so Integer 5 equals Long 5 despite differing classes.
    if (isIntegral(this) && isIntegral(other)) {
      return getAsNumber().longValue() == other.getAsNumber().longValue();
    }
    if (value instanceof Number && other.value instanceof Number) {
      double a = getAsNumber().doubleValue();
      double b = other.getAsNumber().doubleValue();
      // Unlike ==, two NaN values count as equal here.
      return a == b || (Double.isNaN(a) && Double.isNaN(b));
    }
    return value.equals(other.value);
  }

  /**
   * LazilyParsedNumber and floating types are absent, so numbers wrapped from strings compare and
   * hash as doubles.
   */
  private static boolean isIntegral(JsonScalar primitive) {
    if (!(primitive.value instanceof Number)) {
      return false;
    }
    Number number = (Number) primitive.value;
    return number instanceof BigInteger
        || number instanceof Long
        || number instanceof Integer
        || number instanceof Short
        || number instanceof Byte;
  }
}
