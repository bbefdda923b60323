/*
 * Adds nothing to PointerInputFilterBase; it is a concrete, non-final subclass of it.
 */
package o;

public class PointerInputFilterAdapter extends PointerInputFilterBase {
}
