/*
 * A value source that can also report its value as a primitive double.
 */
package o;

public interface DoubleSource extends ValueSource {
    double doubleValue();
}
